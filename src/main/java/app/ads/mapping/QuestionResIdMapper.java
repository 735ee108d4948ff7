/*
 * Maps an EvaluationContent question type to its resId through one stateless INSTANCE; any other
 * argument type throws ClassCastException.
 */
package app.ads.mapping;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.function.Function;

public final class QuestionResIdMapper implements Function {
	public static final QuestionResIdMapper INSTANCE = new QuestionResIdMapper();

	@Override
	public final Object apply(Object value) {
		EvaluationContent.Question.QuestionType type = (EvaluationContent.Question.QuestionType) value;
		return type.resId;
	}
}
