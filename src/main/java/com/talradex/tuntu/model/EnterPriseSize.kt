/*
 * Adds no fields to DropDownItem; its entries keep only id, name and isSelect.
 */
package com.talradex.tuntu.model

class EnterPriseSize : DropDownItem()
