/*
 * JPA entity for the movimento_bancario table: one entry against a ContaValores with a value, a
 * debCred code, launch and compensation dates, a free-text history and links to cheque, transfer,
 * write-off group, model and history records. Two relations cascade every operation, the
 * contra-part list through a join table and the accounting lot, so saving or deleting a movement
 * carries them along. A narrow constructor fills only the columns a listing needs. Equality,
 * hashing and toString all rest on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "movimento_bancario")
public class MovimentoBancario implements Serializable {

    /**
     * Null until insert, since the database generates it; equals, hashCode and toString depend on
     * it alone.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_movimento_bancario")
    private Long identificador;

    /**
     * Like the other links without a cascade setting, this only writes a key into
     * id_baixa_cheque_terceiros, so the BaixaChequeTerceiros must already be saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_baixa_cheque_terceiros")
    private BaixaChequeTerceiros baixaChequeTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_cheque_terceiros")
    private ChequeTerceiros chequeTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_cheque")
    private Cheque cheque;

    @ManyToOne
    @JoinColumn(name = "id_conta_valor")
    private ContaValores contaValor;

    /**
     * contabilizado, movimentoConciliacao and naoContabilizarMov are Shorts stored exactly as set;
     * the class gives them no default, so a new movement holds null in each.
     */
    private Short contabilizado;

    /**
     * The join table pairs id_movimento_bancario with id_contra_part_movimento_bancario, and the
     * list starts empty rather than null; with cascade ALL, deleting the movement also removes the
     * linked ContraPartMovimentoBancario entities themselves, not just the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "movimento_bancario_contra_part_movimento_bancario", joinColumns = @JoinColumn(name = "id_movimento_bancario"), inverseJoinColumns = @JoinColumn(name = "id_contra_part_movimento_bancario"))
    private List<ContraPartMovimentoBancario> contraPartMovimentoBancario = new ArrayList<>();

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataCompensacao and dataLancamento are stored as dates only, so any time of day set here is
     * dropped once the row is written and read back.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    private Short debCred;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    /**
     * The text column definition gives historico an unbounded column instead of the provider's
     * default varchar length.
     */
    @Column(columnDefinition = "text")
    private String historico;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    /**
     * The accounting lot generated for it, saved with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_modelo_lancamento_bancario")
    private ModeloLancBancario modeloLancamentoBancario;

    private Short movimentoConciliacao;

    private Short naoContabilizarMov;

    @ManyToOne
    @JoinColumn(name = "id_transferencia_valor")
    private TransferenciaContaValor transferenciaValor;

    /**
     * Boxed Double with no default, so a movement built with the no-argument constructor has a
     * null valor until set.
     */
    private Double valor;

    /**
     * JPA needs a no-argument constructor to build loaded rows, and declaring the six-argument one
     * below would otherwise remove the implicit default.
     */
    public MovimentoBancario() {
    }

    /**
     * The listing's row (the screen's list query).
     */
    public MovimentoBancario(Long identificador, Date dataLancamento, Date dataCompensacao, ContaValores contaValor, Short debCred, Double valor) {
        // Every field not passed here stays null and contraPartMovimentoBancario keeps its empty
        // list, so the object carries only what the listing shows.
        this.identificador = identificador;
        this.dataLancamento = dataLancamento;
        this.dataCompensacao = dataCompensacao;
        this.contaValor = contaValor;
        this.debCred = debCred;
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BaixaChequeTerceiros getBaixaChequeTerceiros() {
        return baixaChequeTerceiros;
    }

    public void setBaixaChequeTerceiros(BaixaChequeTerceiros baixaChequeTerceiros) {
        this.baixaChequeTerceiros = baixaChequeTerceiros;
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Short getContabilizado() {
        return contabilizado;
    }

    public void setContabilizado(Short contabilizado) {
        this.contabilizado = contabilizado;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what cascades on the next save.
     */
    public List<ContraPartMovimentoBancario> getContraPartMovimentoBancario() {
        return contraPartMovimentoBancario;
    }

    /**
     * Replacing the list swaps the whole set of join-table links on save; passing null leaves the
     * getter returning null.
     */
    public void setContraPartMovimentoBancario(List<ContraPartMovimentoBancario> contraPartMovimentoBancario) {
        this.contraPartMovimentoBancario = contraPartMovimentoBancario;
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

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    /**
     * Whatever lot is set here is persisted, merged or removed together with the movement because
     * of the cascade on the field.
     */
    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public ModeloLancBancario getModeloLancamentoBancario() {
        return modeloLancamentoBancario;
    }

    public void setModeloLancamentoBancario(ModeloLancBancario modeloLancamentoBancario) {
        this.modeloLancamentoBancario = modeloLancamentoBancario;
    }

    public Short getMovimentoConciliacao() {
        return movimentoConciliacao;
    }

    public void setMovimentoConciliacao(Short movimentoConciliacao) {
        this.movimentoConciliacao = movimentoConciliacao;
    }

    public Short getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(Short naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

    public TransferenciaContaValor getTransferenciaValor() {
        return transferenciaValor;
    }

    public void setTransferenciaValor(TransferenciaContaValor transferenciaValor) {
        this.transferenciaValor = transferenciaValor;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Shows only the identificador, so an unsaved movement formats from a null argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two saved movements are equal when their keys match, whatever their values or dates
        // differ in; an unsaved one equals only itself.
        if (!(other instanceof MovimentoBancario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MovimentoBancario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the key: 629 while it is null and 629 plus the key's hash
        // afterwards, for example 629 + 12 = 641 for id 12.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
