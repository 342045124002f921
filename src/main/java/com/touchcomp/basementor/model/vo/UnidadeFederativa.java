/*
 * Maps table uf: each row has a descricao, a sigla, a codIbge text code and a link to a Pais.
 * Other entities such as UnidadeFederativaOrigDest point to it. Its display text is the sigla, and
 * its identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "uf")
public class UnidadeFederativa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_uf")
    private Long identificador;

    /**
     * Kept as a String rather than a number, so the stored text is exactly what was set, including
     * any leading zeros.
     */
    private String codIbge;

    @ManyToOne
    @JoinColumn(name = "id_pais")
    private Pais pais;

    private String descricao;

    private String sigla;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    @Override
    public String toString() {
        // Shows the sigla, not the descricao, as the argument of "{0}". If sigla is null, null is
        // passed on to ToolBaseMethodsVO.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getSigla()});
    }

    /**
     * Compares only the generated identificador. A UnidadeFederativa that has not been saved is
     * equal to no other instance, even one with the same sigla.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnidadeFederativa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFederativa) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of identificador alone, consistent with equals. It changes when the database assigns
     * the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
