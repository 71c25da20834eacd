/*
 * Keeps the set of chosen courses for one place and drives the view. It supplies the courses when
 * a view attaches and toggles courses on click. It shows the next button only while at least one
 * course is chosen, and hands the selection over when next is tapped.
 */
package com.solbedor.holeymoley.presentation.selectCourse

import com.solbedor.holeymoley.data.NewGameRepository
import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.presentation.base.BasePresenter
import javax.inject.Inject

class SelectCoursePresenter @Inject constructor(
    private val repository: NewGameRepository
) : BasePresenter<SelectCourseView>() {

    private val selectedCourses = arrayListOf<Course>()

    /**
     * Stays at -1 until setData is called.
     */
    private var placeId: Long = -1

    override fun onViewAttached() {
        super.onViewAttached()

        val courses = repository.getAvailableCourses(placeId)

        view?.prepareCoursesList(courses, selectedCourses)

        invalidateNextBtnState()
    }

    fun setData(id: Long) {
        placeId = id
    }

    fun onNextBtnClicked() {
        view?.onCoursesSelected(selectedCourses)
    }

    fun onCourseClicked(course: Course) {
        // remove returns false when the course was absent, so this one line toggles it.
        if (!selectedCourses.remove(course)) selectedCourses.add(course)

        invalidateNextBtnState()
    }

    private fun invalidateNextBtnState() {
        when {
            selectedCourses.size > 0 -> view?.showNextButton()
            else -> view?.hideNextButton()
        }
    }
}
