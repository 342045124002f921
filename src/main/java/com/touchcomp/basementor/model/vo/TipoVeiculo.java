/*
 * Maps the tipo_veiculo table: each row links to many PosicaoTipoVeiculo records through the
 * tipo_veiculo_posicoes_veiculo join table and to at most one TipoVeiculoCte, and two instances
 * count as equal only when both carry the same generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_veiculo")
public class TipoVeiculo implements Serializable {

    /**
     * IDENTITY generation leaves this null until the row is inserted, so equals and hashCode give
     * different answers before and after the save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_veiculo")
    private Long identificador;

    /**
     * This side owns the join table and sets no cascade, so each position in the list must already
     * be persisted; replacing the list rewrites only the join rows, not the positions.
     */
    @ManyToMany
    @JoinTable(name = "tipo_veiculo_posicoes_veiculo", joinColumns = @JoinColumn(name = "id_tipo_veiculo"), inverseJoinColumns = @JoinColumn(name = "id_posicao_tipo_veiculo"))
    private List<PosicaoTipoVeiculo> posicoesVeiculo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_veiculo_cte")
    private TipoVeiculoCte tipoVeiculoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PosicaoTipoVeiculo> getPosicoesVeiculo() {
        return posicoesVeiculo;
    }

    public void setPosicoesVeiculo(List<PosicaoTipoVeiculo> posicoesVeiculo) {
        this.posicoesVeiculo = posicoesVeiculo;
    }

    public TipoVeiculoCte getTipoVeiculoCte() {
        return tipoVeiculoCte;
    }

    public void setTipoVeiculoCte(TipoVeiculoCte tipoVeiculoCte) {
        this.tipoVeiculoCte = tipoVeiculoCte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an identifier equals only itself, so two unsaved copies holding the
        // same data are never equal.
        if (!(other instanceof TipoVeiculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoVeiculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
