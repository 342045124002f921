/*
 * Maps one row of table business_intelligence_files as a JPA entity: a name, a Short flag and two
 * byte-array payloads, linked many-to-one to a parent BusinessIntelligence. The accessors only
 * read and write fields. Identity rests entirely on the database-generated identificador, which is
 * what both equals and hashCode use.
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
@Table(name = "business_intelligence_files")
public class BusinessIntelligenceFiles implements Serializable {

    /**
     * The IDENTITY strategy leaves identificador null until the row is inserted, so a freshly
     * built instance has no identity yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_intelligence_files")
    private Long identificador;

    private Short arquivoPrincipal;

    /**
     * This side owns the foreign key id_business_intelligence. Only setBusinessIntelligence is
     * offered, so the link can be written through this class but not read back through it.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    private String nome;

    /**
     * The byte arrays are stored and handed out by reference, with no copy, so changing an array
     * after setting or getting it changes this entity's state.
     */
    private byte[] sourceJasper;

    private byte[] sourceJrxml;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getArquivoPrincipal() {
        return arquivoPrincipal;
    }

    public void setArquivoPrincipal(Short arquivoPrincipal) {
        this.arquivoPrincipal = arquivoPrincipal;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public byte[] getSourceJasper() {
        return sourceJasper;
    }

    public void setSourceJasper(byte[] sourceJasper) {
        this.sourceJasper = sourceJasper;
    }

    public byte[] getSourceJrxml() {
        return sourceJrxml;
    }

    public void setSourceJrxml(byte[] sourceJrxml) {
        this.sourceJrxml = sourceJrxml;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose id is null, equals only itself through the reference check
        // above. Any other object, including another unsaved copy, yields false.
        if (!(other instanceof BusinessIntelligenceFiles) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntelligenceFiles) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder defaults to 17 and 37, so a null id gives 17*37 = 629 and an id of 5
        // gives 629 + 5 = 634. Because the hash changes once the insert assigns an id, add
        // instances to hash-based collections only after that.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
