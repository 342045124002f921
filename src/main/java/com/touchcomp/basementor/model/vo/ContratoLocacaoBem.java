/*
 * Maps one row of contrato_locacao_bem to a single Equipamento reference held in ativo. A
 * database-generated key drives equals, hashCode and toString.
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
@Table(name = "contrato_locacao_bem")
public class ContratoLocacaoBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_contrato_locacao_bem")
    private Long identificador;

    /**
     * Many rows may point at the same Equipamento; the foreign key sits in the id_ativo column of
     * this table.
     */
    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    @Override
    public String toString() {
        // Renders the key, so a new, unsaved row hands the helper a null to format.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key fails this check, so unsaved rows match only themselves by reference.
        if (!(other instanceof ContratoLocacaoBem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContratoLocacaoBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and changes when the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
