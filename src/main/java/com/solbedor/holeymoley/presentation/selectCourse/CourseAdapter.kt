/*
 * Shows a list of courses followed by a footer row that totals the holes of the selected courses.
 * Tapping a course row toggles it in the adapter's own selection list. The tap then redraws every
 * row so the footer total follows, and posts a click event on the bus so the presenter can update
 * its own selection. The adapter copies the selection it is given, so the two lists agree only
 * while every click reaches both.
 */
package com.solbedor.holeymoley.presentation.selectCourse

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.inflate
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.rx.RxBus
import kotlinx.android.synthetic.main.li_course.view.*
import kotlinx.android.synthetic.main.li_course_footer.view.*
import javax.inject.Inject

class CourseAdapter(
    private val courses: List<Course>,
    selected: List<Course> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TYPE_COURSE = 0
        private val TYPE_FOOTER = 1
    }

    /**
     * The adapter's own copy of the selection. The init block fills it from the constructor
     * argument, so later changes to the caller's list do not reach it.
     */
    private val selected = arrayListOf<Course>()

    init {
        this.selected.clear()
        this.selected.addAll(selected)
    }

    // One extra row for the footer with the total hole count
    override fun getItemCount() = courses.size + 1

    /**
     * The footer sits at index courses.size. With 3 courses, positions 0 to 2 are course rows and
     * position 3 is the footer.
     */
    override fun getItemViewType(position: Int) = when (position) {
        courses.size -> TYPE_FOOTER
        else -> TYPE_COURSE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COURSE -> {
                val view = parent.inflate(R.layout.li_course)
                CourseViewHolder(view)
            }
            else -> {
                val view = parent.inflate(R.layout.li_course_footer)
                FooterViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CourseViewHolder -> holder.bind(courses[position])
            else -> {
                // Sums the hole counts of the selected courses only. For example, selected courses
                // with 9 and 18 holes give 27, and an empty selection gives 0.
                val total = selected.sumBy { it.holes.size }
                (holder as FooterViewHolder).bind(total)
            }
        }
    }

    inner class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var bus: RxBus

        init {
            HoleyMoleyApplication.component.inject(this)
            itemView.courseNameTextView.enableSizeCache(true)
        }

        fun bind(course: Course) {
            // Membership is checked with Course equality, both here and in the click toggle below.
            itemView.isSelected = selected.contains(course)
            itemView.courseNameTextView.text = course.name
            itemView.courseHolesCountTextView.text = course.holes.size.toString()
            itemView.setOnClickListener {
                when {
                    selected.contains(course) -> {
                        itemView.isSelected = false
                        selected.remove(course)
                    }
                    else -> {
                        itemView.isSelected = true
                        selected.add(course)
                    }
                }

                // Rebinds every row, which is what refreshes the footer total after a toggle.
                notifyDataSetChanged()
                bus.post(NewGameEvents.OnCourseClicked(course))
            }
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(total: Int) {
            itemView.courseFooterTotalTextView.text = total.toString()
        }
    }
}
