/*
 * Persists a named entry for a BusinessIntelligence in business_java_class_code: two byte arrays
 * plus a package string. The entity only carries data and neither compiles nor loads anything
 * itself. Equality and hashing follow the database-assigned identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "business_java_class_code")
public class BusinessJavaClassCode implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_java_class_code")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * The getters and setters store and return both byte arrays by reference, with no copy, so
     * writing into a returned array changes the entity's state.
     */
    private byte[] byteCodeClass;

    private byte[] classContent;

    /**
     * classPackage and nome are kept as separate strings, and nothing here joins them into a
     * single qualified name.
     */
    private String classPackage;

    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public byte[] getByteCodeClass() {
        return byteCodeClass;
    }

    public void setByteCodeClass(byte[] byteCodeClass) {
        this.byteCodeClass = byteCodeClass;
    }

    public byte[] getClassContent() {
        return classContent;
    }

    public void setClassContent(byte[] classContent) {
        this.classContent = classContent;
    }

    public String getClassPackage() {
        return classPackage;
    }

    public void setClassPackage(String classPackage) {
        this.classPackage = classPackage;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The byte content plays no part in equality: two entries holding identical arrays are
        // equal only when their identificadores match.
        if (!(other instanceof BusinessJavaClassCode) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessJavaClassCode) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 9 hashes to 629 + 9 = 638. The arrays never affect the hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
