/*
 * Describes one evaluation dimension as read from JSON: intro text, reading material, and a list
 * of questions. Nested types cover the finish result, answers, nested answers and the init
 * wrapper. Every class ignores unknown JSON properties and is Serializable. Question turns its
 * type into a resource id through QuestionType, and splits defaultTime into hour and minute
 * strings with a shared helper.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import cn.seltador.ease.fm.R;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluationContent implements Serializable {
    private static final long serialVersionUID = -5619387380070702643L;
    // 维度ID
    public long id;
    // 维度引言
    public String introduction;
    // 科普内容
    public String mustKnow;
    // 获得
    public String gain;
    // 参考书目
    public String reference;
    // 测评问题
    public List<Question> questions;

    /**
     * False for both a null list and an empty list, so callers need no separate null check.
     */
    public boolean hasQuestions() {
        return questions != null && !questions.isEmpty();
    }

    /**
     * 维度结束结果
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FinishResult implements Serializable {
        private static final long serialVersionUID = 4063729481395367150L;
        // 结果id
        public long id;
        // 测试id
        public long evaluationId;
        // 分数
        public int score;
        // 文本
        public String text;
        // 字体颜色
        @JsonSetter(nulls = Nulls.SKIP)
        @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
        public int fontColor = -16777216;

        public
        // 背景图片
        String bgImg;

        /**
         * Nulls.SKIP keeps the initializer when the JSON value is null, but a stored 0 would still
         * get through; this getter maps 0 back to the same fallback value the field starts with.
         */
        public int getFontColor() {
            return fontColor != 0 ? fontColor : -16777216;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NestedAnswer implements Serializable {
        private static final long serialVersionUID = 5095072093894368136L;
        // 问题
        public String stem;
        // 问题描述
        public String stemDesc;
        // 答案
        public List<Answer> answers;

        public String getTitle() {
            return stem;
        }

        /**
         * Wraps a non-empty stemDesc in full-width parentheses, e.g. "abc" becomes "（abc）"; null
         * or empty gives null.
         */
        public String getTips() {
            return (!TextUtils.isEmpty(stemDesc)) ? (String.format("（%s）", stemDesc)) : null;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Answer implements Serializable {
        private static final long serialVersionUID = 5308918226379129042L;
        // 答案描述
        public String description;
    }

    /**
     * 问题
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Question implements Serializable {
        private static final long serialVersionUID = 5498843812279561969L;
        // ID
        public long id;
        // 问题类型
        public QuestionType type;
        // 问题描述
        public String description;
        // 选定时间, 例如08:00
        public String defaultTime;
        // 问题
        public String stem;
        // 问题描述
        public String stemDesc;
        // 答案
        public List<Answer> answers;
        // <嵌套> 答案
        public List<NestedAnswer> nestedAnswers;

        public String getTitle() {
            return stem;
        }

        public int getResId() {
            return Optional.ofNullable(type).map(QuestionType::getResId).orElse(0);
        }

        /**
         * Takes the first piece only when the split yields at least two, e.g. "08:00" gives "08",
         * while "0800" or an empty string gives null.
         */
        public String getDefaultHour() {
            String[] split = this.defaultFormattedTime();
            return split != null && split.length >= 2 ? split[0] : null;
        }

        /**
         * Second piece of the same split, e.g. "08:00" gives "00"; extra pieces such as "08:00:30"
         * are ignored.
         */
        public String getDefaultMinute() {
            String[] split = this.defaultFormattedTime();
            return split != null && split.length >= 2 ? split[1] : null;
        }

        /**
         * Returns null for null or empty text so neither getter splits it. String.split drops
         * trailing empty pieces, so "08:" yields one piece and both getters return null.
         */
        private String[] defaultFormattedTime() {
            if (TextUtils.isEmpty(defaultTime)) {
                return null;
            }
            return defaultTime.split(":");
        }

        /**
         * Same wrapping as in NestedAnswer: a non-empty stemDesc comes back in full-width
         * parentheses, otherwise null.
         */
        public String getTips() {
            return (!TextUtils.isEmpty(stemDesc)) ? (String.format("（%s）", stemDesc)) : null;
        }

        /**
         * Each constant stores an R.id resource. UNKNOWN stores 0, the same value
         * Question.getResId returns for a null type.
         */
        public enum QuestionType {
            DATETIME_CLOCK(R.id.Fragment_to_EvaluationPickerFragment),
            DATETIME_INPUT(R.id.Fragment_to_EvaluationDurationFragment),
            SINGLE_CHOICE(R.id.Fragment_to_EvaluationChoiceFragment),
            NESTED_CHOICE(R.id.Fragment_to_EvaluationMultiChoiceFragment),
            UNKNOWN(0);

            public int resId;

            QuestionType(int resId) {
                this.resId = resId;
            }

            public int getResId() {
                return resId;
            }

            /**
             * valueOf needs the exact constant name. A null name throws NullPointerException and
             * an unmatched name throws IllegalArgumentException, and the catch turns either into
             * 0. For example, "SINGLE_CHOICE" gives its resource and "single_choice" gives 0.
             */
            public static int getTypeRes(String type) {
                try {
                    return valueOf(type).resId;
                } catch (Exception ignore) {
                    return 0;
                }
            }

            /**
             * Jackson passes the JSON string here. It is compared with each constant name,
             * case-sensitively, so "single_choice" or null returns UNKNOWN and deserialization
             * does not fail.
             */
            @JsonCreator
            public static QuestionType getType(String type) {
                for (QuestionType questionType : values()) {
                    if (questionType.name().equals(type)) return questionType;
                }
                return UNKNOWN;
            }
        }
    }

    // 维度初始化
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EvaluationInit implements Serializable {
        private static final long serialVersionUID = 6406758105644504557L;
        public long id;
        /**
         * The full dimension, deserialized with the same EvaluationContent rules, including the
         * nested questions.
         */
        public EvaluationContent evaluation;
    }
}
