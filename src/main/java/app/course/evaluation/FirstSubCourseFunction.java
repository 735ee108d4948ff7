/*
 * Stateless function returning the first sub-course of a list; an empty list makes List.get(0)
 * throw IndexOutOfBoundsException.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.SubCourse;

import java.util.function.Function;

import java.util.List;

public final class FirstSubCourseFunction implements Function<List<SubCourse>, SubCourse> {

    public static final FirstSubCourseFunction INSTANCE = new FirstSubCourseFunction();

    @Override
    public final SubCourse apply(List<SubCourse> subCourses) {
        return subCourses.get(0);
    }
}
