/*
 * Raw function that casts its input to SubCourse and returns its subCourse field; any other input
 * type throws ClassCastException.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.SubCourse;

import java.util.function.Function;

public final class SubCourseNameFunction implements Function {

    public static final SubCourseNameFunction INSTANCE = new SubCourseNameFunction();

    @Override
    public final Object apply(Object o) {
        SubCourse subCourse = (SubCourse) o;
        return subCourse.subCourse;
    }
}
