/*
 * Heads a product-reading calculation for a company, a rental contract and a product group over a
 * date range. It owns three child lists (items, machines and values), each mapped by the child's
 * apuracaoLeituraProdutosAtivos field with every cascade, so persisting, merging, refreshing or
 * removing the header carries through to all three lists. The foreign keys live on the child rows,
 * so each child must point back at this header before saving. Equality and hashing follow only the
 * generated identifier.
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
@Table(name = "apuracao_leitura_produtos_ativos")
public class ApuracaoLeituraProdutosAtivos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_leitura_produtos_ativos")
    private Long identificador;

    /**
     * Replacing a list through its setter does not delete the children it held, because orphan
     * removal is not enabled.
     */
    @OneToMany(mappedBy = "apuracaoLeituraProdutosAtivos", cascade = CascadeType.ALL)
    private List<ApuracaoLeituraProdutosAtivosItem> apuracaoLeituraProdutosAtivosItem;

    @OneToMany(mappedBy = "apuracaoLeituraProdutosAtivos", cascade = CascadeType.ALL)
    private List<ApuracaoLeituraProdutosAtivosMaquinas> apuracaoLeituraProdutosAtivosMaquinas;

    /**
     * ApuracaoLeiProdAtvValores rows reach this header only through their
     * setApuracaoLeituraProdutosAtivos setter; adding them to this list alone leaves their foreign
     * key empty.
     */
    @OneToMany(mappedBy = "apuracaoLeituraProdutosAtivos", cascade = CascadeType.ALL)
    private List<ApuracaoLeiProdAtvValores> apuracaoValores;

    /**
     * Many-to-one references are fetched eagerly by default, so loading a header also loads its
     * contract, company and group.
     */
    @ManyToOne
    @JoinColumn(name = "id_contrato_locacao")
    private ContratoLocacao contratoLocacao;

    /**
     * A plain JDBC timestamp that includes the time and needs no Temporal annotation; dataCadastro
     * reaches the same effect with java.util.Date marked TIMESTAMP.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Dates are stored without time, and this class does not check the order of dataInicial and
     * dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The field name differs from the type name, so JPQL queries must use grupoApuracaoProdutos.
     * Only a setter exists, and the provider reads the value through field access.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_apuracao_produtos")
    private GrupoApurLeiProdAtivos grupoApuracaoProdutos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLeituraProdutosAtivosItem> getApuracaoLeituraProdutosAtivosItem() {
        return apuracaoLeituraProdutosAtivosItem;
    }

    public void setApuracaoLeituraProdutosAtivosItem(List<ApuracaoLeituraProdutosAtivosItem> apuracaoLeituraProdutosAtivosItem) {
        this.apuracaoLeituraProdutosAtivosItem = apuracaoLeituraProdutosAtivosItem;
    }

    public List<ApuracaoLeituraProdutosAtivosMaquinas> getApuracaoLeituraProdutosAtivosMaquinas() {
        return apuracaoLeituraProdutosAtivosMaquinas;
    }

    public void setApuracaoLeituraProdutosAtivosMaquinas(List<ApuracaoLeituraProdutosAtivosMaquinas> apuracaoLeituraProdutosAtivosMaquinas) {
        this.apuracaoLeituraProdutosAtivosMaquinas = apuracaoLeituraProdutosAtivosMaquinas;
    }

    public List<ApuracaoLeiProdAtvValores> getApuracaoValores() {
        return apuracaoValores;
    }

    public void setApuracaoValores(List<ApuracaoLeiProdAtvValores> apuracaoValores) {
        this.apuracaoValores = apuracaoValores;
    }

    public ContratoLocacao getContratoLocacao() {
        return contratoLocacao;
    }

    public void setContratoLocacao(ContratoLocacao contratoLocacao) {
        this.contratoLocacao = contratoLocacao;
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

    public void setGrupoApuracaoProdutos(GrupoApurLeiProdAtivos grupoApuracaoProdutos) {
        this.grupoApuracaoProdutos = grupoApuracaoProdutos;
    }

    /**
     * Two headers loaded separately with the same identifier are equal; an unsaved header equals
     * only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoLeituraProdutosAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLeituraProdutosAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
