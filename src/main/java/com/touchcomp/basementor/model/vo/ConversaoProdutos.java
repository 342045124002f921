/*
 * Maps a conversao_produtos row that records a conversion between an origin and a destination
 * GradeCor, together with dates, totals, CentroCusto, Empresa and several related records. The
 * conversion's items sit in a list whose id_conversao_produtos column lives in the item table and
 * is written from this side. Saves and deletes cascade both to the items and to the linked
 * ComunicadoProducao. No method here derives the totals from the items; the class only holds
 * state.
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
@Table(name = "conversao_produtos")
public class ConversaoProdutos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conversao_produtos")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Cascade ALL on a many-to-one means that persisting, merging or removing this conversion
     * applies the same operation, removal included, to the linked ComunicadoProducao.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_comunicado_producao_gerado")
    private ComunicadoProducao comunicadoProducaoGerado;

    private Timestamp dataAtualizacao;

    /**
     * Stores both date and time, unlike dataMovimento below, which keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE drops the time of day, so only the calendar day is stored and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor_destino")
    private GradeCor gradeCorDestino;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor_origem")
    private GradeCor gradeCorOrigem;

    /**
     * This is a unidirectional mapping: the join column sits in conversao_produtos_item and is
     * filled from this list. ConversaoProdutosItem also maps the same column through its
     * conversaoProdutos field. The list is not initialized, so it is null until it is set or
     * loaded.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_conversao_produtos")
    private List<ConversaoProdutosItem> itensConversao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Both totals are stored exactly as given. Nothing in this class sums the items'
     * quantidadeOrigem or quantidadeDestino into them.
     */
    private Double quantidadeDestinoTotal;

    private Double quantidadeOrigemTotal;

    @ManyToOne
    @JoinColumn(name = "id_ticket_fiscal_terceiros")
    private TicketFiscalTerceiros ticketFiscalTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ComunicadoProducao getComunicadoProducaoGerado() {
        return comunicadoProducaoGerado;
    }

    public void setComunicadoProducaoGerado(ComunicadoProducao comunicadoProducaoGerado) {
        this.comunicadoProducaoGerado = comunicadoProducaoGerado;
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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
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

    public GradeCor getGradeCorDestino() {
        return gradeCorDestino;
    }

    public void setGradeCorDestino(GradeCor gradeCorDestino) {
        this.gradeCorDestino = gradeCorDestino;
    }

    public GradeCor getGradeCorOrigem() {
        return gradeCorOrigem;
    }

    public void setGradeCorOrigem(GradeCor gradeCorOrigem) {
        this.gradeCorOrigem = gradeCorOrigem;
    }

    public List<ConversaoProdutosItem> getItensConversao() {
        return itensConversao;
    }

    public void setItensConversao(List<ConversaoProdutosItem> itensConversao) {
        this.itensConversao = itensConversao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Double getQuantidadeDestinoTotal() {
        return quantidadeDestinoTotal;
    }

    public void setQuantidadeDestinoTotal(Double quantidadeDestinoTotal) {
        this.quantidadeDestinoTotal = quantidadeDestinoTotal;
    }

    public Double getQuantidadeOrigemTotal() {
        return quantidadeOrigemTotal;
    }

    public void setQuantidadeOrigemTotal(Double quantidadeOrigemTotal) {
        this.quantidadeOrigemTotal = quantidadeOrigemTotal;
    }

    public TicketFiscalTerceiros getTicketFiscalTerceiros() {
        return ticketFiscalTerceiros;
    }

    public void setTicketFiscalTerceiros(TicketFiscalTerceiros ticketFiscalTerceiros) {
        this.ticketFiscalTerceiros = ticketFiscalTerceiros;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A conversion that has not been inserted yet has a null key, so it equals only itself.
        if (!(other instanceof ConversaoProdutos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConversaoProdutos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the builder's default seeds, key 12 yields 17*37+12 = 641.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
