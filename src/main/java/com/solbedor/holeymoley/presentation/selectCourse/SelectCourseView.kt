/*
 * Contract between the presenter and the course selection screen: building the list, delivering
 * the final selection and showing or hiding the next button.
 */
package com.solbedor.holeymoley.presentation.selectCourse

import com.solbedor.holeymoley.models.Course
import com.solbedor.holeymoley.presentation.base.BaseView

interface SelectCourseView : BaseView {
    fun prepareCoursesList(courses: List<Course>, selectedCourses: ArrayList<Course>)
    fun onCoursesSelected(selectedCourses: ArrayList<Course>)

    fun showNextButton()
    fun hideNextButton()
}
