/*
 * Wraps a target for field access by name. on() picks the class to search, field() walks that
 * class and its superclasses, and fieldValue and setField read or write the field found, using a
 * null receiver when it is static.
 */
package com.galleza.common.ui.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads and writes a field by name, on an object or, for a Class, its static field; fields of
 * superclasses are found too.
 */
public class Reflect {

    private final Object target;
    private final Class<?> type;

    private Reflect(Object target) {
        this.target = target;
        // A null target throws here, at getClass.
        this.type = target instanceof Class ? (Class<?>) target : target.getClass();
    }

    public static Reflect on(Object target) {
        return new Reflect(target);
    }

    @SuppressWarnings("unchecked")
    public <T> T fieldValue(String name) {
        try {
            Field field = field(name);
            // The cast is unchecked, so a wrong T only fails where the caller uses the value.
            return (T) field.get(Modifier.isStatic(field.getModifiers()) ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Reflect setField(String name, Object value) {
        try {
            Field field = field(name);
            field.set(Modifier.isStatic(field.getModifiers()) ? null : target, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private Field field(String name) throws NoSuchFieldException {
        // The first class that declares the name wins, so a subclass field hides a superclass
        // field of the same name. Interfaces are not searched.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
