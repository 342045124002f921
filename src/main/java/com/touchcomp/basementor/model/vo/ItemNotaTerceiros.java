/*
 * Maps one item of a NotaFiscalTerceiros to the item_nota_terceiros table through JPA, holding its
 * product, unit, quantities and values, the fiscal rules applied to it and the accounts and
 * postings it is tied to. The annotations sit on the fields, so the provider reads and writes the
 * fields directly, and the getters and setters serve only calling code. Grade rows and entry
 * postings point back to this item and own their foreign keys. The grades, both posting lists, and
 * the ItemFiscalPrev and ItemNotaLivroFiscal rows are persisted, merged and removed along with the
 * item through cascades. The database identifier alone drives equals, hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Only the id and the join columns get explicit column names; every other field maps to a column
 * named by the provider's default naming from the field name, so renaming a field renames its
 * column.
 */
@Entity
@Table(name = "item_nota_terceiros")
public class ItemNotaTerceiros implements Serializable {

    /**
     * The database generates the value when the row is inserted, so it stays null on a new item
     * until then, and equals and hashCode treat such an item by reference only.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_nota_terceiros")
    private Long identificador;

    /**
     * Nullable link stored in id_ordem_compra; the item can exist without an OrdemCompra.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_compra")
    private OrdemCompra ordemCompra;

    private Double abatimentoSuframa;

    /**
     * The flags below are Short wrappers, so a flag never set reads as null, not 0, and any caller
     * that unboxes one must handle null first.
     */
    private Short desativarMovimento;

    private Short indicadorTotal;

    private Short infVrCustoManual;

    private Short informarValorAgregado;

    /**
     * Holds an ItemNotaFiscalPropria in column id_item_nota_terceiro; this item owns the foreign
     * key, so setting the field is enough to write the link.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_nota_terceiro")
    private ItemNotaFiscalPropria itemNotaTerceiro;

    private Short modoArredondamento;

    private Short movimentacaoFisica;

    private Double percValorAgregado;

    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private ReinfTipoServico tipoServico;

    private Double vrFreteAutonomo;

    private Double vrFreteCtrc;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Short descontoItem;

    private Short despAcessItem;

    private Double fatorConversao;

    private Short freteItem;

    private Short gerarFinanceiro;

    /**
     * Left null until set or loaded, unlike the posting lists below; the grade rows own the
     * foreign key through their itemNotaTerceiros field, so each added grade must point back to
     * this item or its row is saved without the link. Without orphan removal, taking a grade out
     * of the list does not delete its row.
     */
    @OneToMany(mappedBy = "itemNotaTerceiros", cascade = CascadeType.ALL)
    private List<GradeItemNotaTerceiros> grade;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * The cascade sits on the many-to-one side, so saving or merging this item also saves or
     * merges the ItemFiscalPrev, and removing the item removes that row too.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_fiscal_prev")
    private ItemFiscalPrev itemFiscalPrev;

    /**
     * Same cascade rule as itemFiscalPrev: the ItemNotaLivroFiscal row is saved, merged and
     * removed together with this item.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_nota_livro_fiscal")
    private ItemNotaLivroFiscal itemNotaLivroFiscal;

    /**
     * Starts as an empty list, so callers can add postings without a null check; each posting must
     * set its itemNotaTerceiros back-reference, since that side owns the foreign key.
     */
    @OneToMany(mappedBy = "itemNotaTerceiros", cascade = CascadeType.ALL)
    private List<LancCtoItemNota> lancCtoEntrada = new ArrayList<LancCtoItemNota>();

    /**
     * This side owns the join table, so the pairs in item_nota_terceiros_lanc_cto_ger_saida are
     * written from this list; the cascade also persists and removes the LancCtoSaidaItemNota rows
     * themselves.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "item_nota_terceiros_lanc_cto_ger_saida", joinColumns = @JoinColumn(name = "id_item_nota_terceiros"), inverseJoinColumns = @JoinColumn(name = "id_lanc_cto_saida_item_nota"))
    private List<LancCtoSaidaItemNota> lancCtoGerSaida = new ArrayList<LancCtoSaidaItemNota>();

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    private Short naoCalcularIcms;

    private Short naoCalcularIpi;

    private Short naoCalcularPisCofins;

    @ManyToOne
    @JoinColumn(name = "id_natureza_bc_credito")
    private NaturezaBCCredito naturezaBCCredito;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Owning side of the link to the NotaFiscalTerceiros that holds this item; the item stores the
     * foreign key in id_nota_terceiros.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    private Integer numeroItem;

    private Double percDesconto;

    private Double percDespAcessoria;

    private Double percFrete;

    private Double percSeguro;

    /**
     * Credit and debit accounts share the PlanoConta type but sit in separate columns, so swapping
     * the two setters swaps the accounts without any error.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Persisted value; getQuantidadeTotal overwrites it from the grades whenever the grade list is
     * set.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    private Short seguroItem;

    /**
     * How the item's discount, accessory expenses, freight and insurance were given: 0 as a
     * percentage, 1 as an amount. An item made by the program (a reception, an import) carries
     * amounts, as a new item on the item panel does.
     */
    private Short tipoDesconto = 1;

    /**
     * Same 0/1 rule and default as tipoDesconto, for accessory expenses.
     */
    private Short tipoDespAcessoria = 1;

    /**
     * Same 0/1 rule and default as tipoDesconto, for freight.
     */
    private Short tipoFrete = 1;

    /**
     * Same 0/1 rule and default as tipoDesconto, for insurance.
     */
    private Short tipoSeguro = 1;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    private Double valorAgregado;

    private Double valorDesconto;

    private Double valorDespAcessoria;

    private Double valorFrete;

    private Double valorUnitario;

    /**
     * Starts at 0.0, so a new item reads a zero product value, while the other value fields start
     * as null.
     */
    private Double vrProduto = 0.0;

    private Double vrSeguro;

    /**
     * Starts at 0.0, like vrProduto.
     */
    private Double vrServico = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    /**
     * May return null when no grade list was set or loaded. The list returned is the field itself,
     * so adding to it changes what the cascade saves.
     */
    public List<GradeItemNotaTerceiros> getGrade() {
        return grade;
    }

    /**
     * Replaces the list reference; rows of grades left out of the new list are not deleted, since
     * the mapping has no orphan removal.
     */
    public void setGrade(List<GradeItemNotaTerceiros> grade) {
        this.grade = grade;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ItemFiscalPrev getItemFiscalPrev() {
        return itemFiscalPrev;
    }

    public void setItemFiscalPrev(ItemFiscalPrev itemFiscalPrev) {
        this.itemFiscalPrev = itemFiscalPrev;
    }

    public ItemNotaLivroFiscal getItemNotaLivroFiscal() {
        return itemNotaLivroFiscal;
    }

    public void setItemNotaLivroFiscal(ItemNotaLivroFiscal itemNotaLivroFiscal) {
        this.itemNotaLivroFiscal = itemNotaLivroFiscal;
    }

    public List<LancCtoItemNota> getLancCtoEntrada() {
        return lancCtoEntrada;
    }

    /**
     * Replacing the list with null takes away the empty-list default that callers may rely on.
     */
    public void setLancCtoEntrada(List<LancCtoItemNota> lancCtoEntrada) {
        this.lancCtoEntrada = lancCtoEntrada;
    }

    /**
     * Same caution as setLancCtoEntrada; a null list leaves the join table empty for this item
     * when it is written.
     */
    public void setLancCtoGerSaida(List<LancCtoSaidaItemNota> lancCtoGerSaida) {
        this.lancCtoGerSaida = lancCtoGerSaida;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public void setNaoCalcularIcms(Short naoCalcularIcms) {
        this.naoCalcularIcms = naoCalcularIcms;
    }

    public void setNaoCalcularIpi(Short naoCalcularIpi) {
        this.naoCalcularIpi = naoCalcularIpi;
    }

    public void setNaoCalcularPisCofins(Short naoCalcularPisCofins) {
        this.naoCalcularPisCofins = naoCalcularPisCofins;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * The item's quantity: the sum of its grades' quantities.
     */
    public Double getQuantidadeTotal() {
        // With no grade list, the stored value, from the setter or from the database, is returned
        // unchanged and may be null.
        if (grade != null) {
            double total = 0.0;
            for (GradeItemNotaTerceiros g : grade) {
                // A grade with a null quantity adds nothing; for example grades of 2.0, null and
                // 3.5 sum to 5.5.
                total += g.getQuantidade() != null ? g.getQuantidade() : 0.0;
            }
            // The sum overwrites the field, so an empty grade list yields 0.0 even if another
            // total was set before. Because the provider reads the field, the recomputed total
            // reaches the database only if this getter ran before the flush.
            quantidadeTotal = total;
        }
        return quantidadeTotal;
    }

    /**
     * A value set here lasts only while grade is null; the next getQuantidadeTotal call with a
     * grade list replaces it.
     */
    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public void setValorAgregado(Double valorAgregado) {
        this.valorAgregado = valorAgregado;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getVrProduto() {
        return vrProduto;
    }

    /**
     * Accepts null, which replaces the 0.0 default, so readers of getVrProduto must not assume a
     * number.
     */
    public void setVrProduto(Double vrProduto) {
        this.vrProduto = vrProduto;
    }

    public void setVrSeguro(Double vrSeguro) {
        this.vrSeguro = vrSeguro;
    }

    public Double getVrServico() {
        return vrServico;
    }

    /**
     * Like setVrProduto, null replaces the 0.0 default.
     */
    public void setVrServico(Double vrServico) {
        this.vrServico = vrServico;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setAbatimentoSuframa(Double abatimentoSuframa) {
        this.abatimentoSuframa = abatimentoSuframa;
    }

    public Short getDesativarMovimento() {
        return desativarMovimento;
    }

    public void setDesativarMovimento(Short desativarMovimento) {
        this.desativarMovimento = desativarMovimento;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public Short getIndicadorTotal() {
        return indicadorTotal;
    }

    public void setIndicadorTotal(Short indicadorTotal) {
        this.indicadorTotal = indicadorTotal;
    }

    public Short getInfVrCustoManual() {
        return infVrCustoManual;
    }

    public void setInfVrCustoManual(Short infVrCustoManual) {
        this.infVrCustoManual = infVrCustoManual;
    }

    public Short getInformarValorAgregado() {
        return informarValorAgregado;
    }

    public void setInformarValorAgregado(Short informarValorAgregado) {
        this.informarValorAgregado = informarValorAgregado;
    }

    public ItemNotaFiscalPropria getItemNotaTerceiro() {
        return itemNotaTerceiro;
    }

    public void setItemNotaTerceiro(ItemNotaFiscalPropria itemNotaTerceiro) {
        this.itemNotaTerceiro = itemNotaTerceiro;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it are written to the join
     * table on flush.
     */
    public List<LancCtoSaidaItemNota> getLancCtoGerSaida() {
        return lancCtoGerSaida;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public Short getNaoCalcularIcms() {
        return naoCalcularIcms;
    }

    public Short getNaoCalcularIpi() {
        return naoCalcularIpi;
    }

    public Short getNaoCalcularPisCofins() {
        return naoCalcularPisCofins;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public Double getPercValorAgregado() {
        return percValorAgregado;
    }

    public void setPercValorAgregado(Double percValorAgregado) {
        this.percValorAgregado = percValorAgregado;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public ReinfTipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(ReinfTipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Double getValorAgregado() {
        return valorAgregado;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public Double getVrFreteAutonomo() {
        return vrFreteAutonomo;
    }

    public void setVrFreteAutonomo(Double vrFreteAutonomo) {
        this.vrFreteAutonomo = vrFreteAutonomo;
    }

    public Double getVrFreteCtrc() {
        return vrFreteCtrc;
    }

    public void setVrFreteCtrc(Double vrFreteCtrc) {
        this.vrFreteCtrc = vrFreteCtrc;
    }

    public Double getVrSeguro() {
        return vrSeguro;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    @Override
    public String toString() {
        // Passes only the identifier to the formatting helper, so the text carries no field but
        // the id, which is null on an unsaved item.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is always equal to itself, even before an id exists.
        if (this == other) {
            return true;
        }
        // An item without an id equals no other object, so two new items with identical data still
        // count as different.
        if (!(other instanceof ItemNotaTerceiros) || getIdentificador() == null) {
            return false;
        }
        // Compares ids by value through EqualsBuilder, so two instances loaded separately with id
        // 7 are equal.
        return new EqualsBuilder().append(getIdentificador(), ((ItemNotaTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so every unsaved item shares the hash of a null id, and an
        // item's hash changes once the database assigns its id; an item added to a hash-based set
        // before insert is then looked up under a different hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
