/*
 * Maps a row of integracao_custo_prod_vendido, the root of a three-level tree. This header owns
 * IntegCustoProdVendidoData rows, which in turn own IntegCustoProdVendidoItem rows, each level
 * with cascade ALL. It also records a date range, an Empresa, three Short generation options and a
 * cascaded BloqueioAlteracaoEstoque. Persisting or removing the header reaches all three levels.
 * Each child's back-reference must still be set for its foreign key to be written.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "integracao_custo_prod_vendido")
public class IntegracaoCustoProdVendido implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_custo_prod_vendido")
    private Long identificador;

    /**
     * Cascade ALL ties this lock to the header: it is saved with the header and deleted when the
     * header is removed.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_alteracao_estoque")
    private BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque;

    /**
     * Only the calendar day is kept, and no ordering between dataInicial and dataFinal is enforced
     * here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * gerarContabil, gerarGerencial and gerarLancAnalitico are plain stored Short values. This
     * class gives them no meaning or default, so they stay null until set.
     */
    private Short gerarContabil;

    private Short gerarGerencial;

    private Short gerarLancAnalitico;

    /**
     * IntegCustoProdVendidoData holds the key in integracaoCustoProdVendido, so call its
     * setIntegracaoCustoProdVendido(this) for each entry. Removing the header removes every data
     * row and, through their cascade, their items, but not the data rows' LoteContabil.
     */
    @OneToMany(mappedBy = "integracaoCustoProdVendido", cascade = CascadeType.ALL)
    private List<IntegCustoProdVendidoData> itemIntegCustoProdVendData;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BloqueioAlteracaoEstoque getBloqueioAlteracaoEstoque() {
        return bloqueioAlteracaoEstoque;
    }

    public void setBloqueioAlteracaoEstoque(BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque) {
        this.bloqueioAlteracaoEstoque = bloqueioAlteracaoEstoque;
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

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarGerencial() {
        return gerarGerencial;
    }

    public void setGerarGerencial(Short gerarGerencial) {
        this.gerarGerencial = gerarGerencial;
    }

    public Short getGerarLancAnalitico() {
        return gerarLancAnalitico;
    }

    public void setGerarLancAnalitico(Short gerarLancAnalitico) {
        this.gerarLancAnalitico = gerarLancAnalitico;
    }

    public List<IntegCustoProdVendidoData> getItemIntegCustoProdVendData() {
        return itemIntegCustoProdVendData;
    }

    public void setItemIntegCustoProdVendData(List<IntegCustoProdVendidoData> itemIntegCustoProdVendData) {
        this.itemIntegCustoProdVendData = itemIntegCustoProdVendData;
    }

    /**
     * Identifier-only comparison, as in the child entities. A header and a copy loaded elsewhere
     * are equal once both carry the same identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoCustoProdVendido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoCustoProdVendido) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
