/*
 * Hosts the course selection screen for one place, whose id arrives through the fragment
 * arguments. It builds the course list that the presenter hands it. It forwards course clicks from
 * the bus and taps on the next button to the presenter, and posts the final selection back on the
 * bus. The next button slides in from below when shown and slides out before being hidden.
 */
package com.solbedor.holeymoley.presentation.selectCourse

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbedor.holeymoley.HoleyMoleyApplication
import com.solbedor.holeymoley.R
import com.solbedor.holeymoley.hide
import com.solbedor.holeymoley.isVisible
import com.solbedor.holeymoley.show
import com.solbedor.holeymoley.helpers.ViewAnimationHelper
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.presentation.base.BaseMvpFragment
import com.solbedor.holeymoley.rx.NewGameEvents
import com.solbedor.holeymoley.ui.DividerItemDecoration
import kotlinx.android.synthetic.main.fr_select_course.*
import javax.inject.Inject

class SelectCourseFragment : BaseMvpFragment<SelectCourseView, SelectCoursePresenter>(),
    SelectCourseView {

    companion object {
        private val KEY_PLACE_ID = "place_id"

        /**
         * Stores the place id in the arguments, where onViewCreated reads it back.
         */
        fun newInstance(placeId: Long) = SelectCourseFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_PLACE_ID, placeId)
            }
        }
    }

    @Inject lateinit var selectCoursePresenter: SelectCoursePresenter

    override val presenter get() = selectCoursePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the presenter field is already filled when the
        // base class runs its own creation step.
        HoleyMoleyApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fr_select_course, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The place id is handed over first, because the presenter reads it when it loads courses
        // in onViewAttached.
        val placeId = arguments.getLong(KEY_PLACE_ID)
        presenter.setData(placeId)

        selectCourseGoNextBtnTextView.setOnClickListener {
            presenter.onNextBtnClicked()
        }

        // Course clicks posted by the adapter's rows come back through this subscription and reach
        // the presenter, which keeps its own selection.
        with(rxBusSubscriber) {
            subscribe(NewGameEvents.OnCourseClicked::class) { event ->
                presenter.onCourseClicked(event.course)
            }
        }

        // The view is assigned only after the place id, the button listener and the bus
        // subscription are in place.
        presenter.view = this
    }

    override fun prepareCoursesList(courses: List<Course>, selectedCourses: ArrayList<Course>) {
        selectCourseRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(
                resources.getDrawable(R.drawable.divider),
                addTopDivider = false
        )

        selectCourseRecyclerView.addItemDecoration(dividerItemDecoration)
        // The adapter receives the presenter's selection as its starting state, so courses that
        // were already chosen show as selected.
        selectCourseRecyclerView.adapter = CourseAdapter(courses, selectedCourses)
    }

    override fun onCoursesSelected(selectedCourses: ArrayList<Course>) {
        rxBus.post(NewGameEvents.OnCoursesSelected(selectedCourses))
    }

    override fun showNextButton() {
        // Acts only when the button is hidden: it is made visible, then slides from one button
        // height below back to its resting place.
        if (selectCourseGoNextBtnTextView.isVisible().not()) {
            selectCourseGoNextBtnTextView.show()
            ViewAnimationHelper.slideY(
                    view = selectCourseGoNextBtnTextView,
                    from = selectCourseGoNextBtnTextView.height.toFloat(),
                    to = 0f
            )
        }
    }

    override fun hideNextButton() {
        if (selectCourseGoNextBtnTextView.isVisible()) {
            // The button is hidden only in the animation's end action, after it has slid down by
            // its own height.
            ViewAnimationHelper.slideY(
                    view = selectCourseGoNextBtnTextView,
                    from = 0f,
                    to = selectCourseGoNextBtnTextView.height.toFloat(),
                    action = { selectCourseGoNextBtnTextView.hide() }
            )
        }
    }
}
