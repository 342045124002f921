/*
 * Persistent record in table empresa_financeiro that ties an Empresa to the accounts and settings
 * its financial postings draw on. The row holds dozens of many-to-one references to PlanoConta and
 * PlanoContaGerencial rows, one CentroCusto, a many-to-many list of ContaValores kept in a join
 * table, and two Short settings. Each numbered PlanoConta field has a PlanoContaGerencial twin
 * whose join column ends in _gerencial, and many other fields come in pairs whose names differ
 * only in a Pag/Rec or Pago/Recebido ending. Accessors only store and return what they are given,
 * and identity for equals and hashCode rests on the generated identifier.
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
@Table(name = "empresa_financeiro")
public class EmpresaFinanceiro implements Serializable {

    /**
     * The database fills this on insert (IDENTITY), so it is null on a new instance until the row
     * is written. equals and hashCode depend on it, which makes unsaved instances compare only by
     * reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa_financeiro")
    private Long identificador;

    /**
     * No default is set, so a new instance holds null here and null is what gets written unless a
     * setter is called. As with any Short parameter, callers pass a short-typed value such as
     * (short) 1, since an int literal will not box to Short in a method call.
     */
    private Short alterarLancGerGeradoMentor;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo_liquidacao")
    private CentroCusto centroCustoLiquidacao;

    @ManyToMany
    @JoinTable(name = "empresa_financeiro_conta_valores", joinColumns = @JoinColumn(name = "id_empresa_financeiro"), inverseJoinColumns = @JoinColumn(name = "id_conta_valores"))
    private List<ContaValores> contaValores;

    /**
     * Nothing in this mapping makes id_empresa unique, so whether one Empresa may own several of
     * these rows is up to the database schema. A null Empresa is persisted as NULL.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as a Short with no range check in this class; the values it may hold are decided by
     * the code that sets it.
     */
    private Short formaAntecipacaoTitulo;

    @ManyToOne
    @JoinColumn(name = "id_pc_abatimentos_pagos")
    private PlanoConta pcAbatimentosPagos;

    @ManyToOne
    @JoinColumn(name = "id_pc_abatimentos_recebidos")
    private PlanoConta pcAbatimentosRecebidos;

    @ManyToOne
    @JoinColumn(name = "id_pc_antecipacao_pag")
    private PlanoConta pcAntecipacaoPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_antecipacao_rec")
    private PlanoConta pcAntecipacaoRec;

    @ManyToOne
    @JoinColumn(name = "id_pc_desc_embutido_pag")
    private PlanoConta pcDescEmbutidoPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_desc_embutido_rec")
    private PlanoConta pcDescEmbutidoRec;

    @ManyToOne
    @JoinColumn(name = "id_pc_desp_ban_embutido_pag")
    private PlanoConta pcDespBanEmbutidoPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_desp_ban_embutido_rec")
    private PlanoConta pcDespBanEmbutidoRec;

    @ManyToOne
    @JoinColumn(name = "id_pc_iof_pagos")
    private PlanoConta pcIOFPagos;

    @ManyToOne
    @JoinColumn(name = "id_pc_iof_recebidos")
    private PlanoConta pcIOFRecebidos;

    @ManyToOne
    @JoinColumn(name = "id_pc_juros_embutido_pag")
    private PlanoConta pcJurosEmbutidoPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_juros_embutido_rec")
    private PlanoConta pcJurosEmbutidoRec;

    @ManyToOne
    @JoinColumn(name = "id_pc_multa_embutida_pag")
    private PlanoConta pcMultaEmbutidaPag;

    @ManyToOne
    @JoinColumn(name = "id_pc_multa_embutida_rec")
    private PlanoConta pcMultaEmbutidaRec;

    @ManyToOne
    @JoinColumn(name = "id_pc_vr_adicional_pago")
    private PlanoConta pcVrAdicionalPago;

    @ManyToOne
    @JoinColumn(name = "id_pc_vr_adicional_recebido")
    private PlanoConta pcVrAdicionalRecebido;

    /**
     * The PlanoContaGerencial fields are typed separately from the PlanoConta ones, so the
     * compiler rejects a PlanoConta in these slots. This pair lines up by name with
     * pcAbatimentosPagos and pcAbatimentosRecebidos, but only by naming: setting one side never
     * sets the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_abatimento_pagamento_gerencial")
    private PlanoContaGerencial planoAbatimentoPagamentoGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_abatimento_recebimento_gerencial")
    private PlanoContaGerencial planoAbatimentoRecebimentoGerencial;

    /**
     * From here, each numbered PlanoConta field (1 or 2) is followed by a PlanoContaGerencial twin
     * whose join column adds _gerencial, for example id_plano_confins1 and
     * id_plano_confins1_gerencial. The twins are independent fields, so code that fills a pair
     * must call both setters.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_confins1")
    private PlanoConta planoConfins1;

    @ManyToOne
    @JoinColumn(name = "id_plano_confins1_gerencial")
    private PlanoContaGerencial planoConfins1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_confins2")
    private PlanoConta planoConfins2;

    @ManyToOne
    @JoinColumn(name = "id_plano_confins2_gerencial")
    private PlanoContaGerencial planoConfins2Gerencial;

    /**
     * The At, Desc, DespBan, Juros, Multa, ContrSoc and Pis groups repeat the same shape: for each
     * of 1 and 2, a PlanoConta reference followed by its PlanoContaGerencial twin.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_at1")
    private PlanoConta planoContaAt1;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_at1_gerencial")
    private PlanoContaGerencial planoContaAt1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_at2")
    private PlanoConta planoContaAt2;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_at2_gerencial")
    private PlanoContaGerencial planoContaAt2Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desc1")
    private PlanoConta planoContaDesc1;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desc1_gerencial")
    private PlanoContaGerencial planoContaDesc1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desc2")
    private PlanoConta planoContaDesc2;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desc2_gerencial")
    private PlanoContaGerencial planoContaDesc2Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban1")
    private PlanoConta planoContaDespBan1;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban1_gerencial")
    private PlanoContaGerencial planoContaDespBan1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban2")
    private PlanoConta planoContaDespBan2;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban2_gerencial")
    private PlanoContaGerencial planoContaDespBan2Gerencial;

    /**
     * The Cnab group does not follow the numbering pattern. Its two PlanoContaGerencial fields
     * come before the matching PlanoConta ones, and they are linked to each other only through the
     * Pag and Rec endings.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban_cnab_gerencial_pag")
    private PlanoContaGerencial planoContaDespBanCnabGerencialPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban_cnab_gerencial_rec")
    private PlanoContaGerencial planoContaDespBanCnabGerencialRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban_cnab_pag")
    private PlanoConta planoContaDespBanCnabPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desp_ban_cnab_rec")
    private PlanoConta planoContaDespBanCnabRec;

    /**
     * These two PlanoConta fields have no _gerencial twin next to them. The names that correspond
     * to them are planoGerencialIRPag and planoGerencialIRRec further down.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ir_pag")
    private PlanoConta planoContaIRPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ir_rec")
    private PlanoConta planoContaIRRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_juros1")
    private PlanoConta planoContaJuros1;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_juros1_gerencial")
    private PlanoContaGerencial planoContaJuros1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_juros2")
    private PlanoConta planoContaJuros2;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_juros2_gerencial")
    private PlanoContaGerencial planoContaJuros2Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_multa1")
    private PlanoConta planoContaMulta1;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_multa1_gerencial")
    private PlanoContaGerencial planoContaMulta1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_multa2")
    private PlanoConta planoContaMulta2;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_multa2_gerencial")
    private PlanoContaGerencial planoContaMulta2Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_contr_soc1")
    private PlanoConta planoContrSoc1;

    @ManyToOne
    @JoinColumn(name = "id_plano_contr_soc1_gerencial")
    private PlanoContaGerencial planoContrSoc1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_contr_soc2")
    private PlanoConta planoContrSoc2;

    @ManyToOne
    @JoinColumn(name = "id_plano_contr_soc2_gerencial")
    private PlanoContaGerencial planoContrSoc2Gerencial;

    /**
     * The PlanoContaGerencial fields that correspond by name to these two are
     * planoGerencialDespCartorioPag and planoGerencialDespCartorioRec.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_despesa_cartorio_pag")
    private PlanoConta planoDespesaCartorioPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_despesa_cartorio_rec")
    private PlanoConta planoDespesaCartorioRec;

    /**
     * The join column id_plano_gnre has no _gerencial suffix, yet the field type is
     * PlanoContaGerencial, so the id stored in that column refers to a PlanoContaGerencial row.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_gnre")
    private PlanoContaGerencial planoGNRE;

    /**
     * This is one of four NaoDest fields (Desconto, DespAcess, Frete and Seguro). All four are
     * PlanoContaGerencial references with no PlanoConta counterpart in this class.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desconto_nao_dest")
    private PlanoContaGerencial planoGerencialDescontoNaoDest;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desp_acess_nao_dest")
    private PlanoContaGerencial planoGerencialDespAcessNaoDest;

    /**
     * The planoGerencial Embutidos fields match by stem the pc Embutido PlanoConta fields above:
     * DespBan, Juros and Multa. Spellings differ slightly (Embutidos against Embutido), so trace a
     * pair by its stem rather than by exact name. pcDescEmbutidoPag and pcDescEmbutidoRec have no
     * such counterpart.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desp_ban_embutidos_pag")
    private PlanoContaGerencial planoGerencialDespBanEmbutidosPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desp_ban_embutidos_rec")
    private PlanoContaGerencial planoGerencialDespBanEmbutidosRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desp_cartorio_pag")
    private PlanoContaGerencial planoGerencialDespCartorioPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_desp_cartorio_rec")
    private PlanoContaGerencial planoGerencialDespCartorioRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_frete_nao_dest")
    private PlanoContaGerencial planoGerencialFreteNaoDest;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_ir_pag")
    private PlanoContaGerencial planoGerencialIRPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_ir_rec")
    private PlanoContaGerencial planoGerencialIRRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_juros_embutidos_pag")
    private PlanoContaGerencial planoGerencialJurosEmbutidosPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_juros_embutidos_rec")
    private PlanoContaGerencial planoGerencialJurosEmbutidosRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_multa_embutida_pag")
    private PlanoContaGerencial planoGerencialMultaEmbutidaPag;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_multa_embutida_rec")
    private PlanoContaGerencial planoGerencialMultaEmbutidaRec;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_seguro_nao_dest")
    private PlanoContaGerencial planoGerencialSeguroNaoDest;

    /**
     * This is a single PlanoContaGerencial reference, while the PlanoConta side has separate
     * pcAntecipacaoPag and pcAntecipacaoRec fields.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_titulo_antecipado")
    private PlanoContaGerencial planoGerencialTituloAntecipado;

    /**
     * This pair matches by name pcVrAdicionalPago and pcVrAdicionalRecebido; like every pair here,
     * the two sides are set separately.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_vr_adicional_pago")
    private PlanoContaGerencial planoGerencialVrAdicionalPago;

    @ManyToOne
    @JoinColumn(name = "id_plano_gerencial_vr_adicional_recebido")
    private PlanoContaGerencial planoGerencialVrAdicionalRecebido;

    /**
     * This pair matches by name pcIOFPagos and pcIOFRecebidos, with the endings spelled Pagamento
     * and Recebimento instead.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_iof_pagamento_gerencial")
    private PlanoContaGerencial planoIOFPagamentoGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_iof_recebimento_gerencial")
    private PlanoContaGerencial planoIOFRecebimentoGerencial;

    /**
     * The last numbered group follows the same twin layout as the others: planoPis1 with
     * planoPis1Gerencial, then planoPis2 with planoPis2Gerencial.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_pis1")
    private PlanoConta planoPis1;

    @ManyToOne
    @JoinColumn(name = "id_plano_pis1_gerencial")
    private PlanoContaGerencial planoPis1Gerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_pis2")
    private PlanoConta planoPis2;

    @ManyToOne
    @JoinColumn(name = "id_plano_pis2_gerencial")
    private PlanoContaGerencial planoPis2Gerencial;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the identifier changes the results of equals and hashCode. An instance already
     * placed in a hash-based collection would then sit under its old hash.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarLancGerGeradoMentor() {
        return alterarLancGerGeradoMentor;
    }

    public void setAlterarLancGerGeradoMentor(Short alterarLancGerGeradoMentor) {
        this.alterarLancGerGeradoMentor = alterarLancGerGeradoMentor;
    }

    public CentroCusto getCentroCustoLiquidacao() {
        return centroCustoLiquidacao;
    }

    public void setCentroCustoLiquidacao(CentroCusto centroCustoLiquidacao) {
        this.centroCustoLiquidacao = centroCustoLiquidacao;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing elements edits the mapped
     * collection directly. On a new instance it is null until setContaValores is called.
     */
    public List<ContaValores> getContaValores() {
        return contaValores;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that same list
     * therefore also change this entity's collection.
     */
    public void setContaValores(List<ContaValores> contaValores) {
        this.contaValores = contaValores;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * No check ties the Empresa to anything else in this row. Passing null clears the reference,
     * and NULL is written to id_empresa on the next flush of a managed instance.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFormaAntecipacaoTitulo() {
        return formaAntecipacaoTitulo;
    }

    public void setFormaAntecipacaoTitulo(Short formaAntecipacaoTitulo) {
        this.formaAntecipacaoTitulo = formaAntecipacaoTitulo;
    }

    public PlanoConta getPcAbatimentosPagos() {
        return pcAbatimentosPagos;
    }

    /**
     * Like every setter in this class, this stores the argument unchanged. Null clears the
     * reference, and the same object may be assigned to several fields.
     */
    public void setPcAbatimentosPagos(PlanoConta pcAbatimentosPagos) {
        this.pcAbatimentosPagos = pcAbatimentosPagos;
    }

    public PlanoConta getPcAbatimentosRecebidos() {
        return pcAbatimentosRecebidos;
    }

    public void setPcAbatimentosRecebidos(PlanoConta pcAbatimentosRecebidos) {
        this.pcAbatimentosRecebidos = pcAbatimentosRecebidos;
    }

    public PlanoConta getPcAntecipacaoPag() {
        return pcAntecipacaoPag;
    }

    public void setPcAntecipacaoPag(PlanoConta pcAntecipacaoPag) {
        this.pcAntecipacaoPag = pcAntecipacaoPag;
    }

    public PlanoConta getPcAntecipacaoRec() {
        return pcAntecipacaoRec;
    }

    public void setPcAntecipacaoRec(PlanoConta pcAntecipacaoRec) {
        this.pcAntecipacaoRec = pcAntecipacaoRec;
    }

    public PlanoConta getPcDescEmbutidoPag() {
        return pcDescEmbutidoPag;
    }

    public void setPcDescEmbutidoPag(PlanoConta pcDescEmbutidoPag) {
        this.pcDescEmbutidoPag = pcDescEmbutidoPag;
    }

    public PlanoConta getPcDescEmbutidoRec() {
        return pcDescEmbutidoRec;
    }

    public void setPcDescEmbutidoRec(PlanoConta pcDescEmbutidoRec) {
        this.pcDescEmbutidoRec = pcDescEmbutidoRec;
    }

    public PlanoConta getPcDespBanEmbutidoPag() {
        return pcDespBanEmbutidoPag;
    }

    public void setPcDespBanEmbutidoPag(PlanoConta pcDespBanEmbutidoPag) {
        this.pcDespBanEmbutidoPag = pcDespBanEmbutidoPag;
    }

    public PlanoConta getPcDespBanEmbutidoRec() {
        return pcDespBanEmbutidoRec;
    }

    public void setPcDespBanEmbutidoRec(PlanoConta pcDespBanEmbutidoRec) {
        this.pcDespBanEmbutidoRec = pcDespBanEmbutidoRec;
    }

    public PlanoConta getPcIOFPagos() {
        return pcIOFPagos;
    }

    public void setPcIOFPagos(PlanoConta pcIOFPagos) {
        this.pcIOFPagos = pcIOFPagos;
    }

    public PlanoConta getPcIOFRecebidos() {
        return pcIOFRecebidos;
    }

    public void setPcIOFRecebidos(PlanoConta pcIOFRecebidos) {
        this.pcIOFRecebidos = pcIOFRecebidos;
    }

    public PlanoConta getPcJurosEmbutidoPag() {
        return pcJurosEmbutidoPag;
    }

    public void setPcJurosEmbutidoPag(PlanoConta pcJurosEmbutidoPag) {
        this.pcJurosEmbutidoPag = pcJurosEmbutidoPag;
    }

    public PlanoConta getPcJurosEmbutidoRec() {
        return pcJurosEmbutidoRec;
    }

    public void setPcJurosEmbutidoRec(PlanoConta pcJurosEmbutidoRec) {
        this.pcJurosEmbutidoRec = pcJurosEmbutidoRec;
    }

    public PlanoConta getPcMultaEmbutidaPag() {
        return pcMultaEmbutidaPag;
    }

    public void setPcMultaEmbutidaPag(PlanoConta pcMultaEmbutidaPag) {
        this.pcMultaEmbutidaPag = pcMultaEmbutidaPag;
    }

    public PlanoConta getPcMultaEmbutidaRec() {
        return pcMultaEmbutidaRec;
    }

    public void setPcMultaEmbutidaRec(PlanoConta pcMultaEmbutidaRec) {
        this.pcMultaEmbutidaRec = pcMultaEmbutidaRec;
    }

    public PlanoConta getPcVrAdicionalPago() {
        return pcVrAdicionalPago;
    }

    public void setPcVrAdicionalPago(PlanoConta pcVrAdicionalPago) {
        this.pcVrAdicionalPago = pcVrAdicionalPago;
    }

    public PlanoConta getPcVrAdicionalRecebido() {
        return pcVrAdicionalRecebido;
    }

    public void setPcVrAdicionalRecebido(PlanoConta pcVrAdicionalRecebido) {
        this.pcVrAdicionalRecebido = pcVrAdicionalRecebido;
    }

    public PlanoContaGerencial getPlanoAbatimentoPagamentoGerencial() {
        return planoAbatimentoPagamentoGerencial;
    }

    public void setPlanoAbatimentoPagamentoGerencial(PlanoContaGerencial planoAbatimentoPagamentoGerencial) {
        this.planoAbatimentoPagamentoGerencial = planoAbatimentoPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoAbatimentoRecebimentoGerencial() {
        return planoAbatimentoRecebimentoGerencial;
    }

    public void setPlanoAbatimentoRecebimentoGerencial(PlanoContaGerencial planoAbatimentoRecebimentoGerencial) {
        this.planoAbatimentoRecebimentoGerencial = planoAbatimentoRecebimentoGerencial;
    }

    public PlanoConta getPlanoConfins1() {
        return planoConfins1;
    }

    public void setPlanoConfins1(PlanoConta planoConfins1) {
        this.planoConfins1 = planoConfins1;
    }

    public PlanoContaGerencial getPlanoConfins1Gerencial() {
        return planoConfins1Gerencial;
    }

    public void setPlanoConfins1Gerencial(PlanoContaGerencial planoConfins1Gerencial) {
        this.planoConfins1Gerencial = planoConfins1Gerencial;
    }

    public PlanoConta getPlanoConfins2() {
        return planoConfins2;
    }

    public void setPlanoConfins2(PlanoConta planoConfins2) {
        this.planoConfins2 = planoConfins2;
    }

    public PlanoContaGerencial getPlanoConfins2Gerencial() {
        return planoConfins2Gerencial;
    }

    public void setPlanoConfins2Gerencial(PlanoContaGerencial planoConfins2Gerencial) {
        this.planoConfins2Gerencial = planoConfins2Gerencial;
    }

    public PlanoConta getPlanoContaAt1() {
        return planoContaAt1;
    }

    public void setPlanoContaAt1(PlanoConta planoContaAt1) {
        this.planoContaAt1 = planoContaAt1;
    }

    public PlanoContaGerencial getPlanoContaAt1Gerencial() {
        return planoContaAt1Gerencial;
    }

    public void setPlanoContaAt1Gerencial(PlanoContaGerencial planoContaAt1Gerencial) {
        this.planoContaAt1Gerencial = planoContaAt1Gerencial;
    }

    public PlanoConta getPlanoContaAt2() {
        return planoContaAt2;
    }

    public void setPlanoContaAt2(PlanoConta planoContaAt2) {
        this.planoContaAt2 = planoContaAt2;
    }

    public PlanoContaGerencial getPlanoContaAt2Gerencial() {
        return planoContaAt2Gerencial;
    }

    public void setPlanoContaAt2Gerencial(PlanoContaGerencial planoContaAt2Gerencial) {
        this.planoContaAt2Gerencial = planoContaAt2Gerencial;
    }

    public PlanoConta getPlanoContaDesc1() {
        return planoContaDesc1;
    }

    public void setPlanoContaDesc1(PlanoConta planoContaDesc1) {
        this.planoContaDesc1 = planoContaDesc1;
    }

    public PlanoContaGerencial getPlanoContaDesc1Gerencial() {
        return planoContaDesc1Gerencial;
    }

    public void setPlanoContaDesc1Gerencial(PlanoContaGerencial planoContaDesc1Gerencial) {
        this.planoContaDesc1Gerencial = planoContaDesc1Gerencial;
    }

    public PlanoConta getPlanoContaDesc2() {
        return planoContaDesc2;
    }

    public void setPlanoContaDesc2(PlanoConta planoContaDesc2) {
        this.planoContaDesc2 = planoContaDesc2;
    }

    public PlanoContaGerencial getPlanoContaDesc2Gerencial() {
        return planoContaDesc2Gerencial;
    }

    public void setPlanoContaDesc2Gerencial(PlanoContaGerencial planoContaDesc2Gerencial) {
        this.planoContaDesc2Gerencial = planoContaDesc2Gerencial;
    }

    public PlanoConta getPlanoContaDespBan1() {
        return planoContaDespBan1;
    }

    public void setPlanoContaDespBan1(PlanoConta planoContaDespBan1) {
        this.planoContaDespBan1 = planoContaDespBan1;
    }

    public PlanoContaGerencial getPlanoContaDespBan1Gerencial() {
        return planoContaDespBan1Gerencial;
    }

    public void setPlanoContaDespBan1Gerencial(PlanoContaGerencial planoContaDespBan1Gerencial) {
        this.planoContaDespBan1Gerencial = planoContaDespBan1Gerencial;
    }

    public PlanoConta getPlanoContaDespBan2() {
        return planoContaDespBan2;
    }

    public void setPlanoContaDespBan2(PlanoConta planoContaDespBan2) {
        this.planoContaDespBan2 = planoContaDespBan2;
    }

    public PlanoContaGerencial getPlanoContaDespBan2Gerencial() {
        return planoContaDespBan2Gerencial;
    }

    public void setPlanoContaDespBan2Gerencial(PlanoContaGerencial planoContaDespBan2Gerencial) {
        this.planoContaDespBan2Gerencial = planoContaDespBan2Gerencial;
    }

    public PlanoContaGerencial getPlanoContaDespBanCnabGerencialPag() {
        return planoContaDespBanCnabGerencialPag;
    }

    public void setPlanoContaDespBanCnabGerencialPag(PlanoContaGerencial planoContaDespBanCnabGerencialPag) {
        this.planoContaDespBanCnabGerencialPag = planoContaDespBanCnabGerencialPag;
    }

    public PlanoContaGerencial getPlanoContaDespBanCnabGerencialRec() {
        return planoContaDespBanCnabGerencialRec;
    }

    public void setPlanoContaDespBanCnabGerencialRec(PlanoContaGerencial planoContaDespBanCnabGerencialRec) {
        this.planoContaDespBanCnabGerencialRec = planoContaDespBanCnabGerencialRec;
    }

    public PlanoConta getPlanoContaDespBanCnabPag() {
        return planoContaDespBanCnabPag;
    }

    public void setPlanoContaDespBanCnabPag(PlanoConta planoContaDespBanCnabPag) {
        this.planoContaDespBanCnabPag = planoContaDespBanCnabPag;
    }

    public PlanoConta getPlanoContaDespBanCnabRec() {
        return planoContaDespBanCnabRec;
    }

    public void setPlanoContaDespBanCnabRec(PlanoConta planoContaDespBanCnabRec) {
        this.planoContaDespBanCnabRec = planoContaDespBanCnabRec;
    }

    public PlanoConta getPlanoContaIRPag() {
        return planoContaIRPag;
    }

    public void setPlanoContaIRPag(PlanoConta planoContaIRPag) {
        this.planoContaIRPag = planoContaIRPag;
    }

    public PlanoConta getPlanoContaIRRec() {
        return planoContaIRRec;
    }

    public void setPlanoContaIRRec(PlanoConta planoContaIRRec) {
        this.planoContaIRRec = planoContaIRRec;
    }

    public PlanoConta getPlanoContaJuros1() {
        return planoContaJuros1;
    }

    public void setPlanoContaJuros1(PlanoConta planoContaJuros1) {
        this.planoContaJuros1 = planoContaJuros1;
    }

    public PlanoContaGerencial getPlanoContaJuros1Gerencial() {
        return planoContaJuros1Gerencial;
    }

    public void setPlanoContaJuros1Gerencial(PlanoContaGerencial planoContaJuros1Gerencial) {
        this.planoContaJuros1Gerencial = planoContaJuros1Gerencial;
    }

    public PlanoConta getPlanoContaJuros2() {
        return planoContaJuros2;
    }

    public void setPlanoContaJuros2(PlanoConta planoContaJuros2) {
        this.planoContaJuros2 = planoContaJuros2;
    }

    public PlanoContaGerencial getPlanoContaJuros2Gerencial() {
        return planoContaJuros2Gerencial;
    }

    public void setPlanoContaJuros2Gerencial(PlanoContaGerencial planoContaJuros2Gerencial) {
        this.planoContaJuros2Gerencial = planoContaJuros2Gerencial;
    }

    public PlanoConta getPlanoContaMulta1() {
        return planoContaMulta1;
    }

    public void setPlanoContaMulta1(PlanoConta planoContaMulta1) {
        this.planoContaMulta1 = planoContaMulta1;
    }

    public PlanoContaGerencial getPlanoContaMulta1Gerencial() {
        return planoContaMulta1Gerencial;
    }

    public void setPlanoContaMulta1Gerencial(PlanoContaGerencial planoContaMulta1Gerencial) {
        this.planoContaMulta1Gerencial = planoContaMulta1Gerencial;
    }

    public PlanoConta getPlanoContaMulta2() {
        return planoContaMulta2;
    }

    public void setPlanoContaMulta2(PlanoConta planoContaMulta2) {
        this.planoContaMulta2 = planoContaMulta2;
    }

    public PlanoContaGerencial getPlanoContaMulta2Gerencial() {
        return planoContaMulta2Gerencial;
    }

    public void setPlanoContaMulta2Gerencial(PlanoContaGerencial planoContaMulta2Gerencial) {
        this.planoContaMulta2Gerencial = planoContaMulta2Gerencial;
    }

    public PlanoConta getPlanoContrSoc1() {
        return planoContrSoc1;
    }

    public void setPlanoContrSoc1(PlanoConta planoContrSoc1) {
        this.planoContrSoc1 = planoContrSoc1;
    }

    public PlanoContaGerencial getPlanoContrSoc1Gerencial() {
        return planoContrSoc1Gerencial;
    }

    public void setPlanoContrSoc1Gerencial(PlanoContaGerencial planoContrSoc1Gerencial) {
        this.planoContrSoc1Gerencial = planoContrSoc1Gerencial;
    }

    public PlanoConta getPlanoContrSoc2() {
        return planoContrSoc2;
    }

    public void setPlanoContrSoc2(PlanoConta planoContrSoc2) {
        this.planoContrSoc2 = planoContrSoc2;
    }

    public PlanoContaGerencial getPlanoContrSoc2Gerencial() {
        return planoContrSoc2Gerencial;
    }

    public void setPlanoContrSoc2Gerencial(PlanoContaGerencial planoContrSoc2Gerencial) {
        this.planoContrSoc2Gerencial = planoContrSoc2Gerencial;
    }

    public PlanoConta getPlanoDespesaCartorioPag() {
        return planoDespesaCartorioPag;
    }

    public void setPlanoDespesaCartorioPag(PlanoConta planoDespesaCartorioPag) {
        this.planoDespesaCartorioPag = planoDespesaCartorioPag;
    }

    public PlanoConta getPlanoDespesaCartorioRec() {
        return planoDespesaCartorioRec;
    }

    public void setPlanoDespesaCartorioRec(PlanoConta planoDespesaCartorioRec) {
        this.planoDespesaCartorioRec = planoDespesaCartorioRec;
    }

    public PlanoContaGerencial getPlanoGNRE() {
        return planoGNRE;
    }

    /**
     * The parameter type is PlanoContaGerencial, matching the field's declared type.
     */
    public void setPlanoGNRE(PlanoContaGerencial planoGNRE) {
        this.planoGNRE = planoGNRE;
    }

    public PlanoContaGerencial getPlanoGerencialDescontoNaoDest() {
        return planoGerencialDescontoNaoDest;
    }

    public void setPlanoGerencialDescontoNaoDest(PlanoContaGerencial planoGerencialDescontoNaoDest) {
        this.planoGerencialDescontoNaoDest = planoGerencialDescontoNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialDespAcessNaoDest() {
        return planoGerencialDespAcessNaoDest;
    }

    public void setPlanoGerencialDespAcessNaoDest(PlanoContaGerencial planoGerencialDespAcessNaoDest) {
        this.planoGerencialDespAcessNaoDest = planoGerencialDespAcessNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialDespBanEmbutidosPag() {
        return planoGerencialDespBanEmbutidosPag;
    }

    public void setPlanoGerencialDespBanEmbutidosPag(PlanoContaGerencial planoGerencialDespBanEmbutidosPag) {
        this.planoGerencialDespBanEmbutidosPag = planoGerencialDespBanEmbutidosPag;
    }

    public PlanoContaGerencial getPlanoGerencialDespBanEmbutidosRec() {
        return planoGerencialDespBanEmbutidosRec;
    }

    public void setPlanoGerencialDespBanEmbutidosRec(PlanoContaGerencial planoGerencialDespBanEmbutidosRec) {
        this.planoGerencialDespBanEmbutidosRec = planoGerencialDespBanEmbutidosRec;
    }

    public PlanoContaGerencial getPlanoGerencialDespCartorioPag() {
        return planoGerencialDespCartorioPag;
    }

    public void setPlanoGerencialDespCartorioPag(PlanoContaGerencial planoGerencialDespCartorioPag) {
        this.planoGerencialDespCartorioPag = planoGerencialDespCartorioPag;
    }

    public PlanoContaGerencial getPlanoGerencialDespCartorioRec() {
        return planoGerencialDespCartorioRec;
    }

    public void setPlanoGerencialDespCartorioRec(PlanoContaGerencial planoGerencialDespCartorioRec) {
        this.planoGerencialDespCartorioRec = planoGerencialDespCartorioRec;
    }

    public PlanoContaGerencial getPlanoGerencialFreteNaoDest() {
        return planoGerencialFreteNaoDest;
    }

    public void setPlanoGerencialFreteNaoDest(PlanoContaGerencial planoGerencialFreteNaoDest) {
        this.planoGerencialFreteNaoDest = planoGerencialFreteNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialIRPag() {
        return planoGerencialIRPag;
    }

    public void setPlanoGerencialIRPag(PlanoContaGerencial planoGerencialIRPag) {
        this.planoGerencialIRPag = planoGerencialIRPag;
    }

    public PlanoContaGerencial getPlanoGerencialIRRec() {
        return planoGerencialIRRec;
    }

    public void setPlanoGerencialIRRec(PlanoContaGerencial planoGerencialIRRec) {
        this.planoGerencialIRRec = planoGerencialIRRec;
    }

    public PlanoContaGerencial getPlanoGerencialJurosEmbutidosPag() {
        return planoGerencialJurosEmbutidosPag;
    }

    public void setPlanoGerencialJurosEmbutidosPag(PlanoContaGerencial planoGerencialJurosEmbutidosPag) {
        this.planoGerencialJurosEmbutidosPag = planoGerencialJurosEmbutidosPag;
    }

    public PlanoContaGerencial getPlanoGerencialJurosEmbutidosRec() {
        return planoGerencialJurosEmbutidosRec;
    }

    public void setPlanoGerencialJurosEmbutidosRec(PlanoContaGerencial planoGerencialJurosEmbutidosRec) {
        this.planoGerencialJurosEmbutidosRec = planoGerencialJurosEmbutidosRec;
    }

    public PlanoContaGerencial getPlanoGerencialMultaEmbutidaPag() {
        return planoGerencialMultaEmbutidaPag;
    }

    public void setPlanoGerencialMultaEmbutidaPag(PlanoContaGerencial planoGerencialMultaEmbutidaPag) {
        this.planoGerencialMultaEmbutidaPag = planoGerencialMultaEmbutidaPag;
    }

    public PlanoContaGerencial getPlanoGerencialMultaEmbutidaRec() {
        return planoGerencialMultaEmbutidaRec;
    }

    public void setPlanoGerencialMultaEmbutidaRec(PlanoContaGerencial planoGerencialMultaEmbutidaRec) {
        this.planoGerencialMultaEmbutidaRec = planoGerencialMultaEmbutidaRec;
    }

    public PlanoContaGerencial getPlanoGerencialSeguroNaoDest() {
        return planoGerencialSeguroNaoDest;
    }

    public void setPlanoGerencialSeguroNaoDest(PlanoContaGerencial planoGerencialSeguroNaoDest) {
        this.planoGerencialSeguroNaoDest = planoGerencialSeguroNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialTituloAntecipado() {
        return planoGerencialTituloAntecipado;
    }

    public void setPlanoGerencialTituloAntecipado(PlanoContaGerencial planoGerencialTituloAntecipado) {
        this.planoGerencialTituloAntecipado = planoGerencialTituloAntecipado;
    }

    public PlanoContaGerencial getPlanoGerencialVrAdicionalPago() {
        return planoGerencialVrAdicionalPago;
    }

    public void setPlanoGerencialVrAdicionalPago(PlanoContaGerencial planoGerencialVrAdicionalPago) {
        this.planoGerencialVrAdicionalPago = planoGerencialVrAdicionalPago;
    }

    public PlanoContaGerencial getPlanoGerencialVrAdicionalRecebido() {
        return planoGerencialVrAdicionalRecebido;
    }

    public void setPlanoGerencialVrAdicionalRecebido(PlanoContaGerencial planoGerencialVrAdicionalRecebido) {
        this.planoGerencialVrAdicionalRecebido = planoGerencialVrAdicionalRecebido;
    }

    public PlanoContaGerencial getPlanoIOFPagamentoGerencial() {
        return planoIOFPagamentoGerencial;
    }

    public void setPlanoIOFPagamentoGerencial(PlanoContaGerencial planoIOFPagamentoGerencial) {
        this.planoIOFPagamentoGerencial = planoIOFPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoIOFRecebimentoGerencial() {
        return planoIOFRecebimentoGerencial;
    }

    public void setPlanoIOFRecebimentoGerencial(PlanoContaGerencial planoIOFRecebimentoGerencial) {
        this.planoIOFRecebimentoGerencial = planoIOFRecebimentoGerencial;
    }

    public PlanoConta getPlanoPis1() {
        return planoPis1;
    }

    public void setPlanoPis1(PlanoConta planoPis1) {
        this.planoPis1 = planoPis1;
    }

    public PlanoContaGerencial getPlanoPis1Gerencial() {
        return planoPis1Gerencial;
    }

    public void setPlanoPis1Gerencial(PlanoContaGerencial planoPis1Gerencial) {
        this.planoPis1Gerencial = planoPis1Gerencial;
    }

    public PlanoConta getPlanoPis2() {
        return planoPis2;
    }

    public void setPlanoPis2(PlanoConta planoPis2) {
        this.planoPis2 = planoPis2;
    }

    public PlanoContaGerencial getPlanoPis2Gerencial() {
        return planoPis2Gerencial;
    }

    public void setPlanoPis2Gerencial(PlanoContaGerencial planoPis2Gerencial) {
        this.planoPis2Gerencial = planoPis2Gerencial;
    }

    /**
     * Returns true for the same reference. Otherwise it requires an instance of this type, or a
     * subclass such as a provider proxy read through the getter, and a non-null identifier on this
     * side. For example, ids 42 and 42 are equal; 42 and null are not; and null against anything
     * but itself returns false before any comparison runs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmpresaFinanceiro) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmpresaFinanceiro) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder's seed of 17 and multiplier of 37 give 629 for a null identifier and 629+42
     * = 671 for identifier 42. The value shifts once the identifier is assigned on insert, so
     * place instances in hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
