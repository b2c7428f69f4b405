/*
 * A DropDownItem with no added fields; it keeps id, name and isSelect as they are.
 */
package com.talradex.tuntu.model

class Profession : DropDownItem()
