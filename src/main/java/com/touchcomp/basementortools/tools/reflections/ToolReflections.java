package com.touchcomp.basementortools.tools.reflections;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Reflection over the entities, for the BI and search screens.
 */
public class ToolReflections {

    private static final String PACKAGE_VO = "com.touchcomp.basementor.model.vo.";

    /**
     * The entity class of the name; a name of another package is looked up by its simple name
     * among the entities.
     */
    public static Class toModelVOClass(String className) throws ClassNotFoundException {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            return Class.forName(PACKAGE_VO + className.substring(className.lastIndexOf('.') + 1));
        }
    }

    /**
     * Words of the class name: NotaFiscalPropria gives "Nota Fiscal Propria".
     */
    public static String getDescName(Class classe) {
        return toWords(classe.getSimpleName());
    }

    /**
     * Words of the getter's property: getValorTotal gives "Valor Total".
     */
    public static String getDescName(Method method) {
        String nome = method.getName();
        if (nome.startsWith("get") || nome.startsWith("set")) {
            nome = nome.substring(3);
        } else if (nome.startsWith("is")) {
            nome = nome.substring(2);
        }
        return toWords(nome);
    }

    private static String toWords(String nome) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nome.length(); i++) {
            char c = nome.charAt(i);
            boolean novaPalavra = i > 0 && Character.isUpperCase(c)
                    && (Character.isLowerCase(nome.charAt(i - 1))
                    || (i + 1 < nome.length() && Character.isLowerCase(nome.charAt(i + 1))));
            if (novaPalavra) {
                sb.append(' ');
            }
            sb.append(i == 0 ? Character.toUpperCase(c) : c);
        }
        return sb.toString();
    }

    /**
     * The type a getter maps to: the element type for a collection, else the return type.
     */
    public static Class getHibernateReturnType(Method method) {
        if (Collection.class.isAssignableFrom(method.getReturnType())) {
            Class elemento = getElementType(method.getGenericReturnType());
            if (elemento != null) {
                return elemento;
            }
        }
        return method.getReturnType();
    }

    private static Class getElementType(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class) args[0];
            }
        }
        return null;
    }

    /**
     * Value of the getter of the attribute (a dotted path is followed; a step may also name the
     * getter itself) on the object; null when the object or a step of the path is null.
     */
    public static Object getFieldValueFromGetMethod(String atributo, Object obj) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object ret = obj;
        for (String parte : atributo.split("\\.")) {
            if (ret == null) {
                return null;
            }
            Method m;
            try {
                m = ret.getClass().getMethod(parte);
            } catch (NoSuchMethodException ex) {
                m = ret.getClass().getMethod(getterName(parte));
            }
            ret = m.invoke(ret);
        }
        return ret;
    }

    private static String getterName(String atributo) {
        return "get" + atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
    }

    /**
     * Getters of the class (and superclasses) carrying one of the annotations, on the method or
     * on the field of its property.
     */
    public static Method[] getMethodsWithAnnotation(Class classe, List annotations) {
        List<Method> ret = new LinkedList<>();
        for (Method m : classe.getMethods()) {
            if (m.getParameterCount() != 0 || !m.getName().startsWith("get") || m.getName().length() < 4) {
                continue;
            }
            Field f = findField(classe, m.getName().substring(3, 4).toLowerCase() + m.getName().substring(4));
            for (Object a : annotations) {
                Class<? extends Annotation> an = (Class<? extends Annotation>) a;
                if (m.isAnnotationPresent(an) || (f != null && f.isAnnotationPresent(an))) {
                    ret.add(m);
                    break;
                }
            }
        }
        return ret.toArray(new Method[ret.size()]);
    }

    private static Field findField(Class classe, String nome) {
        for (Class c = classe; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(nome);
            } catch (NoSuchFieldException ex) {
                // goes on with the superclass
            }
        }
        return null;
    }

    /**
     * Whether the type is the class or one of its subtypes.
     */
    public static boolean isInstanceOF(Class classe, Class tipo) {
        return classe.isAssignableFrom(tipo);
    }

    /**
     * Name of the entity reached from the class through the dotted path of attributes
     * ("cliente.pessoa"); collections give their element type.
     */
    public static String getClassEntityFromPath(String className, String path) throws ClassNotFoundException, NoSuchMethodException {
        Class atual = toModelVOClass(className);
        for (String parte : path.split("\\.")) {
            if (parte.isEmpty()) {
                continue;
            }
            atual = getHibernateReturnType(atual.getMethod(getterName(parte)));
        }
        return atual.getName();
    }
}
