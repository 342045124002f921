package com.touchcomp.basementortools.model.reflection;

/**
 * An entity class with its description, as listed for the logs and the BI.
 */
public class ClassInfo {

    private final Class classType;
    private final String descricao;

    public ClassInfo(Class classType, String descricao) {
        this.classType = classType;
        this.descricao = descricao;
    }

    public Class getClassType() {
        return classType;
    }

    public String getName() {
        return classType.getName();
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
