/*
 * One mutable int field, 0 until set.
 */
package cn.seltador.ease.bean;

/**
 * A flow reminder alarm; its flow type is matched against the current flow.
 */
public class AlarmBean {
    public int flowType;
}
