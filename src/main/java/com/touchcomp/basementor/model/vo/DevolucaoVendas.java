/*
 * Maps devolucao_vendas to the root of a sales return that can refer to both NotaFiscalPropria and
 * NotaFiscalTerceiros rows and their items. It owns four cascaded collections. Returned items,
 * returned NotaFiscalPropria links and returned NotaFiscalTerceiros links keep their foreign keys
 * on the child side through a devolucaoVendas field, while commission entries get theirs from this
 * side. Around these sit many-to-one links to the company, account plans, write-off groups, a
 * Titulo and the notes generated by the return, together with Short flags and Double amounts whose
 * meaning is left to callers. Equality and hashing rest on the generated key alone.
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
@Table(name = "devolucao_vendas")
public class DevolucaoVendas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_vendas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_vendas")
    private ClassificacaoVendas classificacaoVendas;

    /**
     * The date fields differ in precision: dataCadastro keeps the time of day, while the
     * DATE-typed fields below keep only the day. For example, 14:30 on a given day is stored as
     * that day alone.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataLancamentoEstornoComissao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoTituloDevolver;

    /**
     * Inverse side of DevolucaoVendasItens.devolucaoVendas. Each item must have that field set to
     * this instance before saving, or its id_devolucao_vendas column stays empty even though
     * cascade ALL inserts the item.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL)
    private List<DevolucaoVendasItens> devolucaoItens;

    /**
     * Like the other Short fields, this flag may be null and this class assigns no meaning to its
     * values. The persistence provider derives its column name from the field name.
     */
    private Short devolucaoTroca;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short gerarLancamentoEstornoComissao;

    private Short gerarTituloBaixaDevolucao;

    /**
     * There are two links to GrupoDeBaixa through separate columns, id_grupo_de_baixa and
     * id_grupo_de_baixa_credito. The same group may fill both, or they may differ.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_credito")
    private GrupoDeBaixa grupoDeBaixaCredito;

    /**
     * Unidirectional: DevolucaoVendasLancComissao has no field pointing back to this class, so the
     * provider writes id_devolucao_vendas into devolucao_vendas_lanc_comissao from this list.
     * Cascade ALL persists and removes the entries together with the return.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_devolucao_vendas")
    private List<DevolucaoVendasLancComissao> lancamentosComissao;

    private Short naoGerarLancAdicional;

    /**
     * Each note generated by the return has its own nullable column. The class sets no rule on
     * whether either, both or neither is filled.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_propria_gerada")
    private NotaFiscalPropria notaPropriaGerada;

    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros_gerada")
    private NotaFiscalTerceiros notaTerceirosGerada;

    /**
     * Both returned-note lists are mappedBy a devolucaoVendas field on their element type, so each
     * element needs its back reference set. Cascade ALL also removes the elements when this entity
     * is removed.
     */
    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL)
    private List<DevolucaoVendasNFPropria> notasPropriaDevolvida;

    @OneToMany(mappedBy = "devolucaoVendas", cascade = CascadeType.ALL)
    private List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida;

    /**
     * The two PlanoConta links use separate columns, id_plano_conta and
     * id_plano_conta_antecipacao, and are read and written independently.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_antecipacao")
    private PlanoConta planoContaAntecipacao;

    /**
     * Three Short flags, one for each tax named in the field names. They have setters but no
     * getters in this class.
     */
    private Short respeitarAliquotaIcmsDevolucao;

    private Short respeitarAliquotaIpiDevolucao;

    private Short respeitarAliquotaPisCofinsDevolucao;

    private Short respeitarPlanoContaClienteFornecedor;

    /**
     * Both type codes are Shorts whose values this class neither checks nor interprets. A null is
     * stored as a null column.
     */
    private Short tipoBaixaDevolucao;

    private Short tipoDevolucao;

    /**
     * Owning link stored in id_titulo_devolver. Its due date is held separately, in
     * dataVencimentoTituloDevolver on this entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo_devolver")
    private Titulo tituloDevolver;

    /**
     * These three amounts start at 0.0 on a new instance, so they read as zero rather than null
     * until set. Calling a setter with null still stores null.
     */
    private Double valorBaixaDevolucao = 0.0;

    private Double valorCredito = 0.0;

    private Double valorDevolver = 0.0;

    /**
     * Unlike the three amounts above, this total has no initial value, so it is null on a new
     * instance until setValorTotalDevolucoes is called.
     */
    private Double valorTotalDevolucoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setClassificacaoVendas(ClassificacaoVendas classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
        this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
    }

    public Date getDataVencimentoTituloDevolver() {
        return dataVencimentoTituloDevolver;
    }

    public void setDataVencimentoTituloDevolver(Date dataVencimentoTituloDevolver) {
        this.dataVencimentoTituloDevolver = dataVencimentoTituloDevolver;
    }

    public List<DevolucaoVendasItens> getDevolucaoItens() {
        return devolucaoItens;
    }

    public void setDevolucaoItens(List<DevolucaoVendasItens> devolucaoItens) {
        this.devolucaoItens = devolucaoItens;
    }

    public void setDevolucaoTroca(Short devolucaoTroca) {
        this.devolucaoTroca = devolucaoTroca;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
        this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
    }

    public Short getGerarTituloBaixaDevolucao() {
        return gerarTituloBaixaDevolucao;
    }

    public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
        this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public GrupoDeBaixa getGrupoDeBaixaCredito() {
        return grupoDeBaixaCredito;
    }

    public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
        this.grupoDeBaixaCredito = grupoDeBaixaCredito;
    }

    public List<DevolucaoVendasLancComissao> getLancamentosComissao() {
        return lancamentosComissao;
    }

    public void setLancamentosComissao(List<DevolucaoVendasLancComissao> lancamentosComissao) {
        this.lancamentosComissao = lancamentosComissao;
    }

    public void setNaoGerarLancAdicional(Short naoGerarLancAdicional) {
        this.naoGerarLancAdicional = naoGerarLancAdicional;
    }

    public NotaFiscalPropria getNotaPropriaGerada() {
        return notaPropriaGerada;
    }

    public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
        this.notaPropriaGerada = notaPropriaGerada;
    }

    public NotaFiscalTerceiros getNotaTerceirosGerada() {
        return notaTerceirosGerada;
    }

    public void setNotaTerceirosGerada(NotaFiscalTerceiros notaTerceirosGerada) {
        this.notaTerceirosGerada = notaTerceirosGerada;
    }

    public List<DevolucaoVendasNFPropria> getNotasPropriaDevolvida() {
        return notasPropriaDevolvida;
    }

    public void setNotasPropriaDevolvida(List<DevolucaoVendasNFPropria> notasPropriaDevolvida) {
        this.notasPropriaDevolvida = notasPropriaDevolvida;
    }

    public List<DevolucaoVendasNFTerceiros> getNotasTerceirosDevolvida() {
        return notasTerceirosDevolvida;
    }

    public void setNotasTerceirosDevolvida(List<DevolucaoVendasNFTerceiros> notasTerceirosDevolvida) {
        this.notasTerceirosDevolvida = notasTerceirosDevolvida;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaAntecipacao() {
        return planoContaAntecipacao;
    }

    public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
        this.planoContaAntecipacao = planoContaAntecipacao;
    }

    public void setRespeitarAliquotaIcmsDevolucao(Short respeitarAliquotaIcmsDevolucao) {
        this.respeitarAliquotaIcmsDevolucao = respeitarAliquotaIcmsDevolucao;
    }

    public void setRespeitarAliquotaIpiDevolucao(Short respeitarAliquotaIpiDevolucao) {
        this.respeitarAliquotaIpiDevolucao = respeitarAliquotaIpiDevolucao;
    }

    public void setRespeitarAliquotaPisCofinsDevolucao(Short respeitarAliquotaPisCofinsDevolucao) {
        this.respeitarAliquotaPisCofinsDevolucao = respeitarAliquotaPisCofinsDevolucao;
    }

    public Short getRespeitarPlanoContaClienteFornecedor() {
        return respeitarPlanoContaClienteFornecedor;
    }

    public void setRespeitarPlanoContaClienteFornecedor(Short respeitarPlanoContaClienteFornecedor) {
        this.respeitarPlanoContaClienteFornecedor = respeitarPlanoContaClienteFornecedor;
    }

    public Short getTipoBaixaDevolucao() {
        return tipoBaixaDevolucao;
    }

    public void setTipoBaixaDevolucao(Short tipoBaixaDevolucao) {
        this.tipoBaixaDevolucao = tipoBaixaDevolucao;
    }

    public Short getTipoDevolucao() {
        return tipoDevolucao;
    }

    public void setTipoDevolucao(Short tipoDevolucao) {
        this.tipoDevolucao = tipoDevolucao;
    }

    public Titulo getTituloDevolver() {
        return tituloDevolver;
    }

    public void setTituloDevolver(Titulo tituloDevolver) {
        this.tituloDevolver = tituloDevolver;
    }

    public Double getValorBaixaDevolucao() {
        return valorBaixaDevolucao;
    }

    public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
        this.valorBaixaDevolucao = valorBaixaDevolucao;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDevolver() {
        return valorDevolver;
    }

    public void setValorDevolver(Double valorDevolver) {
        this.valorDevolver = valorDevolver;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check. A null key on this side likewise yields false.
        if (!(other instanceof DevolucaoVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoVendas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key. With HashCodeBuilder's defaults, a null key gives 629 and key
        // 12 gives 629 + 12 = 641, so place instances in hash-based collections only after the key
        // is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
