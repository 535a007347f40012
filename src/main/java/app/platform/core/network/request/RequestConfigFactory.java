package app.platform.core.network.request;

import com.quavatro.ingkee.network.http.param.IParamEntity;

import app.network.request.RequestConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the {@link RequestConfig} of a parameter entity: an instance of the builder class that the
 * entity's {@link RequestConfig.UrlConfig} names, parsed from the entity's fields.
 */
public class RequestConfigFactory {

    public static RequestConfig create(IParamEntity entity) {
        // Read from the runtime class only; a subclass of an annotated entity sees it only when
        // UrlConfig is @Inherited.
        RequestConfig.UrlConfig urlConfig = entity.getClass().getAnnotation(RequestConfig.UrlConfig.class);
        if (urlConfig == null) {
            throw new IllegalArgumentException(entity.getClass().getName() + " has no UrlConfig");
        }
        RequestConfig config;
        try {
            // The builder class needs an accessible no-argument constructor; failures surface as
            // IllegalStateException.
            config = urlConfig.builder().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        config.parse(urlConfig, fields(entity.getClass()), entity);
        return config;
    }

    /**
     * The instance fields of the class and its superclasses, by name, the subclass's first.
     */
    private static Map<String, Field> fields(Class<?> type) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skipped fields never reach parse; a superclass field whose name a subclass
                // already used is hidden by it.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || fields.containsKey(field.getName())) {
                    continue;
                }
                // Needed to read private fields.
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }
}
