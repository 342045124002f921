/*
 * JPA entity for table analise_custo_prod, the parent that the other analysis rows reference
 * through their analiseCustoProd field. Eight one-to-many lists are mapped by that child field
 * with CascadeType.ALL, so persisting, merging or removing this record carries through to the
 * listed children, while each child's own field writes the foreign key. Besides the lists, it
 * stores period dates, a company, Short option codes and four Double totals, plus optional links
 * to a base analysis of the same type and to an AnaliseCustoProdLog. Equality and hashing use only
 * the generated identifier, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "analise_custo_prod")
public class AnaliseCustoProd implements Serializable {

    /**
     * This identity column value is null until insert. It is the only input to equals and
     * hashCode, and children store it in id_analise_custo_prod.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_custo_prod")
    private Long identificador;

    /**
     * This is the inverse side, so a child that is added here without its own analiseCustoProd set
     * is saved with no link to this record. Because CascadeType.ALL includes REMOVE, removing this
     * record through the entity manager also removes every child in the list.
     */
    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoCenCusto> analiseCentroCusto;

    /**
     * This list uses the same mapping for AnaliseCustoCelProd rows, and it is null on a new
     * instance because no list field here is initialised.
     */
    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelProd> analiseCustoCelProd;

    /**
     * These AnaliseCustoCelProdRateio rows cascade from here, and AnaliseCustoPlanoContaCel and
     * AnaliseCustoPlanoContaGerCel reference these rows rather than this record.
     */
    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelProdRateio> analiseCustoCelProdRateio;

    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoHoraColab> analiseCustoHoraColab;

    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoMedConsAtivo> analiseCustoMedConsAtivo;

    /**
     * The rows in this list and in the next list each carry their own valor and valorInicial
     * figures, and nothing in this class sums them into the totals below.
     */
    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoPlanoConta> analiseCustoPlanoConta;

    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoPlanoContaGer> analiseCustoPlanoContaGer;

    /**
     * This is a self-reference to another AnaliseCustoProd, stored in id_analise_custo_prod_base.
     * It has no cascade, so saving or deleting this record never saves or deletes the base, and
     * the base must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod_base")
    private AnaliseCustoProd analiseCustoProdBase;

    /**
     * This optional link to an AnaliseCustoProdLog is stored in id_analise_custo_prod_log and also
     * has no cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_custo_prod_log")
    private AnaliseCustoProdLog analiseCustoProdLog;

    /**
     * The field name ends in RatOP while the element type is AnaliseCustoCelRatOp, and JPQL paths
     * must use analiseCustoProdRatOP.
     */
    @OneToMany(mappedBy = "analiseCustoProd", cascade = CascadeType.ALL)
    private List<AnaliseCustoCelRatOp> analiseCustoProdRatOP;

    private Timestamp dataAtualizacao;

    /**
     * The TIMESTAMP mapping keeps the time of day, unlike the DATE-mapped fields below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The DATE mapping stores only the calendar day, so any time portion set on the Date is
     * dropped when the value is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * The same DATE truncation applies here, and this class does not check that dataInicial comes
     * before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * This is the only value that toString uses.
     */
    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The columnDefinition declares the column as text rather than the provider's default string
     * type, which has a length limit.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * This is another DATE-only field, separate from dataInicial and dataFinal and not derived
     * from them.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * The Short fields from here down are stored exactly as they are set. This class gives their
     * values no meaning and applies no default, so a new record holds null in each of them.
     */
    private Short reprocessarHorasEvtAnalCustoLP;

    private Short respeitarCentroResEmpresa;

    private Short tipoAnalise;

    private Short tipoAnaliseCustoMan;

    private Short tipoLancContGer;

    /**
     * This tipoRateio is a separate column from the tipoRateio on each AnaliseCustoCelRatOp, and
     * setting one does not change the others.
     */
    private Short tipoRateio;

    private Short tipoRateioPeso;

    private Short tipoSaldoCont;

    private Short tipoSaldoContGer;

    /**
     * The four totals are plain stored values, and no method in this class computes them from the
     * child lists, so they change only through their setters or a reload.
     */
    private Double valorTotalFinal;

    private Double valorTotalFinalConsiderado;

    private Double valorTotalInicial;

    private Double valorTotalInicialConsiderado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * This getter returns the field itself rather than a copy, so changes made to the returned
     * list are what the cascade persists.
     */
    public List<AnaliseCustoCenCusto> getAnaliseCentroCusto() {
        return analiseCentroCusto;
    }

    public void setAnaliseCentroCusto(List<AnaliseCustoCenCusto> analiseCentroCusto) {
        this.analiseCentroCusto = analiseCentroCusto;
    }

    public List<AnaliseCustoCelProd> getAnaliseCustoCelProd() {
        return analiseCustoCelProd;
    }

    public void setAnaliseCustoCelProd(List<AnaliseCustoCelProd> analiseCustoCelProd) {
        this.analiseCustoCelProd = analiseCustoCelProd;
    }

    public List<AnaliseCustoCelProdRateio> getAnaliseCustoCelProdRateio() {
        return analiseCustoCelProdRateio;
    }

    public void setAnaliseCustoCelProdRateio(List<AnaliseCustoCelProdRateio> analiseCustoCelProdRateio) {
        this.analiseCustoCelProdRateio = analiseCustoCelProdRateio;
    }

    public List<AnaliseCustoHoraColab> getAnaliseCustoHoraColab() {
        return analiseCustoHoraColab;
    }

    public void setAnaliseCustoHoraColab(List<AnaliseCustoHoraColab> analiseCustoHoraColab) {
        this.analiseCustoHoraColab = analiseCustoHoraColab;
    }

    public List<AnaliseCustoMedConsAtivo> getAnaliseCustoMedConsAtivo() {
        return analiseCustoMedConsAtivo;
    }

    public void setAnaliseCustoMedConsAtivo(List<AnaliseCustoMedConsAtivo> analiseCustoMedConsAtivo) {
        this.analiseCustoMedConsAtivo = analiseCustoMedConsAtivo;
    }

    public List<AnaliseCustoPlanoConta> getAnaliseCustoPlanoConta() {
        return analiseCustoPlanoConta;
    }

    public void setAnaliseCustoPlanoConta(List<AnaliseCustoPlanoConta> analiseCustoPlanoConta) {
        this.analiseCustoPlanoConta = analiseCustoPlanoConta;
    }

    public List<AnaliseCustoPlanoContaGer> getAnaliseCustoPlanoContaGer() {
        return analiseCustoPlanoContaGer;
    }

    public void setAnaliseCustoPlanoContaGer(List<AnaliseCustoPlanoContaGer> analiseCustoPlanoContaGer) {
        this.analiseCustoPlanoContaGer = analiseCustoPlanoContaGer;
    }

    public AnaliseCustoProd getAnaliseCustoProdBase() {
        return analiseCustoProdBase;
    }

    public void setAnaliseCustoProdBase(AnaliseCustoProd analiseCustoProdBase) {
        this.analiseCustoProdBase = analiseCustoProdBase;
    }

    public AnaliseCustoProdLog getAnaliseCustoProdLog() {
        return analiseCustoProdLog;
    }

    public void setAnaliseCustoProdLog(AnaliseCustoProdLog analiseCustoProdLog) {
        this.analiseCustoProdLog = analiseCustoProdLog;
    }

    public List<AnaliseCustoCelRatOp> getAnaliseCustoProdRatOP() {
        return analiseCustoProdRatOP;
    }

    public void setAnaliseCustoProdRatOP(List<AnaliseCustoCelRatOp> analiseCustoProdRatOP) {
        this.analiseCustoProdRatOP = analiseCustoProdRatOP;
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

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getReprocessarHorasEvtAnalCustoLP() {
        return reprocessarHorasEvtAnalCustoLP;
    }

    public void setReprocessarHorasEvtAnalCustoLP(Short reprocessarHorasEvtAnalCustoLP) {
        this.reprocessarHorasEvtAnalCustoLP = reprocessarHorasEvtAnalCustoLP;
    }

    public Short getRespeitarCentroResEmpresa() {
        return respeitarCentroResEmpresa;
    }

    public void setRespeitarCentroResEmpresa(Short respeitarCentroResEmpresa) {
        this.respeitarCentroResEmpresa = respeitarCentroResEmpresa;
    }

    public Short getTipoAnalise() {
        return tipoAnalise;
    }

    public void setTipoAnalise(Short tipoAnalise) {
        this.tipoAnalise = tipoAnalise;
    }

    public Short getTipoAnaliseCustoMan() {
        return tipoAnaliseCustoMan;
    }

    public void setTipoAnaliseCustoMan(Short tipoAnaliseCustoMan) {
        this.tipoAnaliseCustoMan = tipoAnaliseCustoMan;
    }

    public Short getTipoLancContGer() {
        return tipoLancContGer;
    }

    public void setTipoLancContGer(Short tipoLancContGer) {
        this.tipoLancContGer = tipoLancContGer;
    }

    public Short getTipoRateio() {
        return tipoRateio;
    }

    public void setTipoRateio(Short tipoRateio) {
        this.tipoRateio = tipoRateio;
    }

    public Short getTipoRateioPeso() {
        return tipoRateioPeso;
    }

    public void setTipoRateioPeso(Short tipoRateioPeso) {
        this.tipoRateioPeso = tipoRateioPeso;
    }

    public Short getTipoSaldoCont() {
        return tipoSaldoCont;
    }

    public void setTipoSaldoCont(Short tipoSaldoCont) {
        this.tipoSaldoCont = tipoSaldoCont;
    }

    public Short getTipoSaldoContGer() {
        return tipoSaldoContGer;
    }

    public void setTipoSaldoContGer(Short tipoSaldoContGer) {
        this.tipoSaldoContGer = tipoSaldoContGer;
    }

    public Double getValorTotalFinal() {
        return valorTotalFinal;
    }

    public void setValorTotalFinal(Double valorTotalFinal) {
        this.valorTotalFinal = valorTotalFinal;
    }

    public Double getValorTotalFinalConsiderado() {
        return valorTotalFinalConsiderado;
    }

    public void setValorTotalFinalConsiderado(Double valorTotalFinalConsiderado) {
        this.valorTotalFinalConsiderado = valorTotalFinalConsiderado;
    }

    public Double getValorTotalInicial() {
        return valorTotalInicial;
    }

    public void setValorTotalInicial(Double valorTotalInicial) {
        this.valorTotalInicial = valorTotalInicial;
    }

    public Double getValorTotalInicialConsiderado() {
        return valorTotalInicialConsiderado;
    }

    public void setValorTotalInicialConsiderado(Double valorTotalInicialConsiderado) {
        this.valorTotalInicialConsiderado = valorTotalInicialConsiderado;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    /**
     * The description is formatted through ToolBaseMethodsVO with the pattern {0}, and the
     * identifier and dates play no part.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * The method returns true for the same object, and false for an object that is not an
     * AnaliseCustoProd or while this identifier is null. Otherwise it compares identifiers, and a
     * null identifier on the other side gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnaliseCustoProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnaliseCustoProd) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is taken from the identifier alone, so it agrees with equals for saved records, and
     * it changes when the identifier is first assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
