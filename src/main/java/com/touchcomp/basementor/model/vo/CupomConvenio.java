/*
 * Stores a convenio document as a JPA entity in table cupom_convenio. It holds issue, start and
 * end days, creation and update stamps, the Empresa, the NaturezaOperacao, the SituacaoDocumento
 * and its list of ItemCupomConvenio lines. The item list is the inverse side of a one-to-many
 * owned by each item's cupomConvenio property, and every persistence operation on the header
 * cascades to the items. No totals or date checks are computed here. Equality and hashing rest on
 * the generated id.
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
@Table(name = "cupom_convenio")
public class CupomConvenio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cupom_convenio")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of creation, unlike the DATE fields that follow.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The three DATE fields keep only the day. Nothing checks that dataEmissao falls between
     * dataInicial and dataFinal, or that dataInicial precedes dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The items own the foreign key through their cupomConvenio property, so an item added to this
     * list must also point back to this header or the link is not stored. CascadeType.ALL means
     * removing the header also removes the listed items.
     */
    @OneToMany(mappedBy = "cupomConvenio", cascade = CascadeType.ALL)
    private List<ItemCupomConvenio> itemCupomConvenio;

    /**
     * Plain many-to-one references with no cascade, so the NaturezaOperacao and SituacaoDocumento
     * must already exist when the header is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemCupomConvenio> getItemCupomConvenio() {
        return itemCupomConvenio;
    }

    public void setItemCupomConvenio(List<ItemCupomConvenio> itemCupomConvenio) {
        this.itemCupomConvenio = itemCupomConvenio;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    /**
     * Same object, or another CupomConvenio with the same non-null id. A header that has not been
     * saved yet equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CupomConvenio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CupomConvenio) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the id alone; every unsaved header shares the same value.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
