/*
 * Shows a bottom sheet for picking a two-level industry, with parent entries in the left list and
 * the chosen parent's children in the right list. The list comes in through the arguments set by
 * newInstance and is read back in onCreate, before onCreateDialog builds both lists and wires
 * their clicks. The chosen pair of indexes is kept in the companion's selectedPosition, which
 * every instance shares, so reopening the sheet shows the last choice. Tapping a child commits the
 * pair and calls dismissAllowingStateLoss, which reports the child's id and a "parent-child" label
 * through onSelectionChanged.
 */
package app.industry

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.model.IndustryBean
import com.talradex.tuntu.model.IndustryChildren
import me.jessyan.autosize.AutoSizeCompat
import java.io.Serializable

class AreaSelectionFragment : BottomSheetDialogFragment() {

    object Constant {
        const val KEY_INDUSTRY_LIST = "list"
    }

    companion object {
        /**
         * First is an index into the industry list and second an index into that entry's children,
         * with -1 meaning no child is checked; the default shows the first parent with nothing
         * checked.
         */
        var selectedPosition = Pair(0, -1)

        fun newInstance(list: List<IndustryBean>) = AreaSelectionFragment().apply {
            arguments = Bundle().apply {
                // A list that is not Serializable is stored as null here, and the sheet then has
                // no industries.
                putSerializable(Constant.KEY_INDUSTRY_LIST, list as? Serializable)
            }
        }
    }

    /**
     * Gets the child's id as a string and a label joining parent and child names, e.g. parent
     * "Energy" and child "Solar" give "Energy-Solar".
     */
    var onSelectionChanged: ((String,String) -> Unit)? = null

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()

        onSelectionChanged?.apply {
            // Reads the stored pair as it stands at dismissal, which the child click sets just
            // before dismissing.
            val industry = industries?.get(selectedPosition.first)
            val industries2 = industry?.children?.get(selectedPosition.second)
            this(industries2?.id.toString(), industry?.name.orEmpty() + "-" + industries2?.name.orEmpty())
        }
    }

    private var industries: List<IndustryBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        industries = arguments?.getSerializable(Constant.KEY_INDUSTRY_LIST) as? MutableList<IndustryBean>
    }

    private var leftAdapter: IndustryAdapter? = null
    private var rightAdapter: IndustryChildrenAdapter? = null
    private var contentView: View? = null
    /**
     * Stays -1 until the user taps a left row in this instance, so a child tap can tell whether to
     * keep the stored parent.
     */
    private var currentLeftParentPosition = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val designWidth = 720f
        // Converts density against a 720 design width before inflating, so the layout's sizes
        // scale with screen width.
        AutoSizeCompat.autoConvertDensity(resources, designWidth, true)
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.pop_industry_select, null)

        dialog.setContentView(contentView!!)

        // The parent is the bottom sheet container created by setContentView; clearing its color
        // lets only the inflated layout's background show.
        val parent = contentView?.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))
        val params = contentView?.layoutParams

        // E.g. a 2000 px tall screen gives a sheet height of 1980 px.
        params?.height = (resources.displayMetrics.heightPixels * 0.99).toInt()
        contentView?.layoutParams = params

        contentView?.findViewById<RecyclerView>(R.id.rv_left)?.apply {
            val linearLayoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val adapter = IndustryAdapter(industries, selectedPosition.first)
            leftAdapter = adapter
            this.adapter = adapter
            if (selectedPosition.first != -1) {
                linearLayoutManager.scrollToPositionWithOffset(selectedPosition.first, 0)
                linearLayoutManager.stackFromEnd = true
            }
        }


        contentView?.findViewById<RecyclerView>(R.id.rv_right)?.apply {
            val linearLayoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val adapter = IndustryChildrenAdapter()
            rightAdapter = adapter
            this.adapter = adapter
            if (selectedPosition.second != -1) {
                linearLayoutManager.scrollToPositionWithOffset(selectedPosition.second, 0)
                linearLayoutManager.stackFromEnd = true
            }
            // On every intercepted event, asks the parents not to intercept, so vertical drags
            // scroll this list instead of moving the sheet; returning false leaves the events to
            // the list itself.
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }
            })
        }

        rightAdapter?.apply {
            // Fills the right list from the stored parent at open time; a null or empty industry
            // list gives an empty right list.
            val list = if ((industries?.size ?: 0) > 0) {
                industries?.get(selectedPosition.first)?.children
            } else {
                arrayListOf<IndustryChildren>()
            }

            items = list
            checkedPosition = selectedPosition.second
            notifyDataSetChanged()
        }


        // A left tap only changes which children are shown; selectedPosition is not changed until
        // a child is tapped. E.g. with (2,5) stored, tapping row 3 shows its children unchecked,
        // and tapping row 2 again checks child 5.
        leftAdapter?.onItemClick = { position ->
            currentLeftParentPosition = position
            rightAdapter?.apply {
                val list = industries?.get(position)?.children
                // 只有当左侧选中行业与已保存的选中行业一样，则右侧才回显
                val selectPosition = if (selectedPosition.first == position) {
                    selectedPosition.second
                } else {
                    -1
                }
                items = list
                checkedPosition = selectPosition
                notifyDataSetChanged()
            }
        }
        // Uses the last tapped left row, or the stored parent if none was tapped. E.g. with (2,5)
        // stored, tapping child 1 right away stores (2,1); tapping row 4 first and then child 0
        // stores (4,0).
        rightAdapter?.onItemSelected = { position ->
            selectedPosition = Pair(
                if (currentLeftParentPosition == -1) selectedPosition.first else currentLeftParentPosition,
                position
            )
            dismissAllowingStateLoss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val view = contentView?.parent as View
        // contentView's parent is the sheet view the behavior is attached to, set during
        // onCreateDialog.
        val behavior = BottomSheetBehavior.from(view)
        // Measuring with 0 specs asks for the unconstrained size, so the peek height equals the
        // full content height and the sheet opens fully rather than partly collapsed.
        view.measure(0, 0)
        behavior.peekHeight = view.measuredHeight
    }
}
