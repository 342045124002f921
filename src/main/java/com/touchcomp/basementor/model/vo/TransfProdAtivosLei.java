/*
 * Maps a row of transf_prod_ativos_lei, a child of TransfProdAtivos that groups
 * TransfProdAtivosLeiItem rows. It points at two TransferenciaCentroEstoque records through
 * separate columns, id_transf_centro_estoque_rep and id_transf_centro_estoque_ret. Merging this
 * row also merges both transfers, and every persist, merge or remove reaches its items. Identity
 * is the generated identifier only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "transf_prod_ativos_lei")
public class TransfProdAtivosLei implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_transf_prod_ativos_lei")
    private Long identificador;

    /**
     * The cascade is MERGE only, so merging this row merges the referenced transfer too, but
     * persisting or removing this row leaves that transfer alone.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "id_transf_centro_estoque_rep")
    private TransferenciaCentroEstoque transfCentroEstoqueRep;

    /**
     * Uses the same entity type as the field above but a separate column, so one row can reference
     * two different transfers or the same one twice.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "id_transf_centro_estoque_ret")
    private TransferenciaCentroEstoque transfCentroEstoqueRet;

    /**
     * Each item's transfProdAtivosLei field owns the column, so set it on every item added here.
     * CascadeType.ALL then saves and deletes the items with this row.
     */
    @OneToMany(mappedBy = "transfProdAtivosLei", cascade = CascadeType.ALL)
    private List<TransfProdAtivosLeiItem> itens;

    /**
     * This back-reference stores id_transf_prod_ativos, and the parent's list is mapped by this
     * field, so it must be set for the link to reach the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_transf_prod_ativos")
    private TransfProdAtivos transfProdAtivos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TransfProdAtivosLeiItem> getItens() {
        return itens;
    }

    public void setItens(List<TransfProdAtivosLeiItem> itens) {
        this.itens = itens;
    }

    public void setTransfProdAtivos(TransfProdAtivos transfProdAtivos) {
        this.transfProdAtivos = transfProdAtivos;
    }

    public TransferenciaCentroEstoque getTransfCentroEstoqueRep() {
        return transfCentroEstoqueRep;
    }

    public void setTransfCentroEstoqueRep(TransferenciaCentroEstoque transfCentroEstoqueRep) {
        this.transfCentroEstoqueRep = transfCentroEstoqueRep;
    }

    public TransferenciaCentroEstoque getTransfCentroEstoqueRet() {
        return transfCentroEstoqueRet;
    }

    public void setTransfCentroEstoqueRet(TransferenciaCentroEstoque transfCentroEstoqueRet) {
        this.transfCentroEstoqueRet = transfCentroEstoqueRet;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransfProdAtivosLei) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TransfProdAtivosLei) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
