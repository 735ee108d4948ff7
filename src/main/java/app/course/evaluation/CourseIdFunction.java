/*
 * Maps a CourseContent to its id through one shared instance; any other argument makes the cast
 * throw ClassCastException.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.CourseContent;

import java.util.function.Function;

public final class CourseIdFunction implements Function {
    public static final CourseIdFunction INSTANCE = new CourseIdFunction();

    @Override
    public final Object apply(Object obj) {
        CourseContent content = (CourseContent) obj;
        return content.id;
    }
}
