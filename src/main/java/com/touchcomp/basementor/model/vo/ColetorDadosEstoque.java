/*
 * Maps one row of coletor_dados_estoque, a stock data collection header for a company, with an
 * adjustment date, a description and audit times. The header owns a list of collected items:
 * operations on the header cascade to the items, while each item's own back-reference writes the
 * link. Equality and hashing follow the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "coletor_dados_estoque")
public class ColetorDadosEstoque implements Serializable {

    /**
     * Null until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_coletor_dados_estoque")
    private Long identificador;

    /**
     * DATE keeps only the day of the adjustment.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAcerto;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy puts the foreign key on the item side, so each item must have its
     * coletorDadosEstoque set to this header or its link column is left unset. CascadeType.ALL
     * applies persist, merge, remove, refresh and detach on the header to every item in the list,
     * and a null list cascades nothing.
     */
    @OneToMany(mappedBy = "coletorDadosEstoque", cascade = CascadeType.ALL)
    private List<ItemColetorDadosEstoque> itemColetorDadosEst;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAcerto() {
        return dataAcerto;
    }

    public void setDataAcerto(Date dataAcerto) {
        this.dataAcerto = dataAcerto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemColetorDadosEstoque> getItemColetorDadosEst() {
        return itemColetorDadosEst;
    }

    /**
     * Replaces the whole list reference; items dropped from it are not deleted, since no
     * orphanRemoval is set.
     */
    public void setItemColetorDadosEst(List<ItemColetorDadosEstoque> itemColetorDadosEst) {
        this.itemColetorDadosEst = itemColetorDadosEst;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two headers without keys are never equal unless they are the same instance.
        if (!(other instanceof ColetorDadosEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ColetorDadosEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash moves away from its null-key value once the header is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
