/*
 * A DropDownItem with no added fields or behaviour; only its type differs.
 */
package com.talradex.tuntu.model

class Interest : DropDownItem()
