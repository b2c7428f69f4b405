package com.talradex.tuntu.model

/**
 * One choice of a drop-down list; the server lists (Interest, Profession, EnterPriseSize) are
 * shown in the same lists. isSelect is local state.
 */
open class DropDownItem {
    var id: Int = 0
    var name: String = ""
    var isSelect: Boolean = false
}
