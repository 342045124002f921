/*
 * Maps each row of encerramento_contabil to a JPA entity that ties a period to an Empresa and a
 * GrupoEmpresa, three PlanoConta references, history text and HistoricoPadrao links. The period is
 * held both as ano and mes and as dataInicial and dataFinal. Through cascade ALL the entity
 * carries one BloqueioGeral, two LoteContabil rows and a list of SaldoContaAno, so persisting,
 * merging or removing an instance does the same to them. Equality, hashing and toString depend
 * only on the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "encerramento_contabil")
public class EncerramentoContabil implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_encerramento_contabil")
    private Long identificador;

    /**
     * Year and month are kept as Long with no range check, and they are set independently of
     * dataInicial and dataFinal.
     */
    private Long ano;

    private Short bloquearPeriodo;

    /**
     * cascade ALL makes persist, merge, refresh, detach and remove reach the BloqueioGeral as
     * well. Removing this entity also removes the BloqueioGeral it references.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    @ManyToOne
    @JoinColumn(name = "id_conta_credora")
    private PlanoConta contaCredora;

    @ManyToOne
    @JoinColumn(name = "id_conta_devedora")
    private PlanoConta contaDevedora;

    @ManyToOne
    @JoinColumn(name = "id_conta_resultado")
    private PlanoConta contaResultado;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * columnDefinition "text" replaces the VARCHAR(255) that schema generation would otherwise use
     * for a String. Long history text is therefore not held to that length by the mapping.
     */
    @Column(columnDefinition = "text")
    private String historico;

    @Column(columnDefinition = "text")
    private String historicoLanc;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @ManyToOne
    @JoinColumn(name = "id_historico_padrao_lanc")
    private HistoricoPadrao historicoPadraoLanc;

    /**
     * Like bloqueioGeral, each lot is cascaded with ALL. A new LoteContabil assigned here is
     * inserted together with this entity and deleted with it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_lanc_lucro_prejuizo")
    private LoteContabil loteLancLucroPrejuizo;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_lanc_res")
    private LoteContabil loteLancRes;

    private Long mes;

    /**
     * mappedBy means SaldoContaAno.encerramentoContabil owns the foreign key. Adding an item to
     * this list writes nothing unless that item's encerramentoContabil is also set to this
     * instance. Cascade ALL saves and removes the items along with this entity, and the list is
     * null on a new instance until it is set.
     */
    @OneToMany(mappedBy = "encerramentoContabil", cascade = CascadeType.ALL)
    private List<SaldoContaAno> saldoContasAno;

    private Short tipoEncerramento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAno() {
        return ano;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public Short getBloquearPeriodo() {
        return bloquearPeriodo;
    }

    public void setBloquearPeriodo(Short bloquearPeriodo) {
        this.bloquearPeriodo = bloquearPeriodo;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public PlanoConta getContaCredora() {
        return contaCredora;
    }

    public void setContaCredora(PlanoConta contaCredora) {
        this.contaCredora = contaCredora;
    }

    public PlanoConta getContaDevedora() {
        return contaDevedora;
    }

    public void setContaDevedora(PlanoConta contaDevedora) {
        this.contaDevedora = contaDevedora;
    }

    public PlanoConta getContaResultado() {
        return contaResultado;
    }

    public void setContaResultado(PlanoConta contaResultado) {
        this.contaResultado = contaResultado;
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

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public String getHistoricoLanc() {
        return historicoLanc;
    }

    public void setHistoricoLanc(String historicoLanc) {
        this.historicoLanc = historicoLanc;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public HistoricoPadrao getHistoricoPadraoLanc() {
        return historicoPadraoLanc;
    }

    public void setHistoricoPadraoLanc(HistoricoPadrao historicoPadraoLanc) {
        this.historicoPadraoLanc = historicoPadraoLanc;
    }

    public void setLoteLancLucroPrejuizo(LoteContabil loteLancLucroPrejuizo) {
        this.loteLancLucroPrejuizo = loteLancLucroPrejuizo;
    }

    public void setLoteLancRes(LoteContabil loteLancRes) {
        this.loteLancRes = loteLancRes;
    }

    public Long getMes() {
        return mes;
    }

    public void setMes(Long mes) {
        this.mes = mes;
    }

    public List<SaldoContaAno> getSaldoContasAno() {
        return saldoContasAno;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list are seen
     * through this entity.
     */
    public void setSaldoContasAno(List<SaldoContaAno> saldoContasAno) {
        this.saldoContasAno = saldoContasAno;
    }

    public Short getTipoEncerramento() {
        return tipoEncerramento;
    }

    public void setTipoEncerramento(Short tipoEncerramento) {
        this.tipoEncerramento = tipoEncerramento;
    }

    /**
     * Delegates to ToolBaseMethodsVO with the pattern "{0}" and the identifier as its only
     * argument. The text therefore depends on the identifier alone and never touches the
     * associations.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance equals only itself, as in EmpresaRh. Two saved instances are equal
        // when their identificador values match.
        if (!(other instanceof EncerramentoContabil) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EncerramentoContabil) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Same HashCodeBuilder scheme as EmpresaRh: the hash is 629 while unsaved, then 629 plus
        // the Long hash once an identifier is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
