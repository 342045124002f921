/*
 * JPA entity for turno_de_trabalho: a described record belonging to an Empresa, with a Short
 * tipoJornada code. toString prints the descricao, and equality and hashing use only the generated
 * identifier.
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
@Table(name = "turno_de_trabalho")
public class TurnoDeTrabalho implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_turno_de_trabalho")
    private Long identificador;

    /**
     * A nullable Short code that this class stores without interpreting.
     */
    private Short tipoJornada;

    private String descricao;

    /**
     * Many-to-one with default eager fetch and no cascade, so the Empresa must already be
     * persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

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

    public Short getTipoJornada() {
        return tipoJornada;
    }

    public void setTipoJornada(Short tipoJornada) {
        this.tipoJornada = tipoJornada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public String toString() {
        // Formats descricao as the single {0} argument, and a null description is passed on
        // unchanged.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier yields false for any object other than this one.
        if (!(other instanceof TurnoDeTrabalho) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TurnoDeTrabalho) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
