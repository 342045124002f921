/*
 * Links an EsocAgenteCausador to an EsocComunicadoAcidTrab as a row of esoc_cat_agente_causador,
 * each as a many-to-one foreign key. The link to EsocComunicadoAcidTrab has only a setter here.
 * Equality and hashing rely on the generated key.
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
@Table(name = "esoc_cat_agente_causador")
public class EsocCatAgenteCausador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cat_agente_causador")
    private Long identificador;

    /**
     * JPA fetches this eagerly, which is the default for many-to-one.
     */
    @ManyToOne
    @JoinColumn(name = "id_agente_causador")
    private EsocAgenteCausador agenteCausador;

    /**
     * This is written through setEsocComunicadoAcidTrab and read by JPA when it fills
     * id_esoc_comunicado_acid_trab.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_comunicado_acid_trab")
    private EsocComunicadoAcidTrab esocComunicadoAcidTrab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocAgenteCausador getAgenteCausador() {
        return agenteCausador;
    }

    public void setAgenteCausador(EsocAgenteCausador agenteCausador) {
        this.agenteCausador = agenteCausador;
    }

    public void setEsocComunicadoAcidTrab(EsocComunicadoAcidTrab esocComunicadoAcidTrab) {
        this.esocComunicadoAcidTrab = esocComunicadoAcidTrab;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A missing key means no field comparison happens, so the result is false for any object
        // but this one.
        if (!(other instanceof EsocCatAgenteCausador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCatAgenteCausador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 20 gives 17*37+20 = 649 with HashCodeBuilder's defaults.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
