/*
 * Holds one set of accounting references for a TipoCalculo and a CentroCusto: seven
 * HistoricoPadrao links, eight PlanoContaGerencial links, four PlanoConta links and a Short flag.
 * Every link is a plain many-to-one with no cascade, so each referenced record must already exist
 * before this row is saved, and setting a field to null only clears its column. Equality and
 * hashing use the generated key alone, like the other entities here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "plano_conta_imposto_folha")
public class PlanoContaImpostoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_plano_conta_imposto_folha")
    private Long identificador;

    /**
     * The seven HistoricoPadrao fields each use their own id_historico_ column; each suffix has a
     * planoCG field with the same suffix further down.
     */
    @ManyToOne
    @JoinColumn(name = "id_historico_aposent_especial")
    private HistoricoPadrao historicoAposentEspecial;

    @ManyToOne
    @JoinColumn(name = "id_historico_dec_salario_prov")
    private HistoricoPadrao historicoDecSalarioProv;

    @ManyToOne
    @JoinColumn(name = "id_historico_ferias_prov")
    private HistoricoPadrao historicoFeriasProv;

    @ManyToOne
    @JoinColumn(name = "id_historico_inss_empresa")
    private HistoricoPadrao historicoInssEmpresa;

    @ManyToOne
    @JoinColumn(name = "id_historico_inss_rat")
    private HistoricoPadrao historicoInssRat;

    @ManyToOne
    @JoinColumn(name = "id_historico_inss_sest_senac")
    private HistoricoPadrao historicoInssSestSenac;

    @ManyToOne
    @JoinColumn(name = "id_historico_inss_terceiros")
    private HistoricoPadrao historicoInssTerceiros;

    /**
     * incideImpostoGuiInss has no initializer and nothing here restricts its values; a new
     * instance holds null, and unboxing that throws NullPointerException.
     */
    private Short incideImpostoGuiInss;

    /**
     * The eight planoCG fields all point to PlanoContaGerencial, each through its own id_plano_cg_
     * column, so one managerial account may appear in several of them.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_cg_aposent_especial")
    private PlanoContaGerencial planoCGAposentEspecial;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_dec_salario_prov")
    private PlanoContaGerencial planoCGDecSalarioProv;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_ferias_prov")
    private PlanoContaGerencial planoCGFeriasProv;

    /**
     * InssAutonomoFrete is the only planoCG case with no HistoricoPadrao field of the same suffix.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_cg_inss_autonomo_frete")
    private PlanoContaGerencial planoCGInssAutonomoFrete;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_inss_empresa")
    private PlanoContaGerencial planoCGInssEmpresa;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_inss_rat")
    private PlanoContaGerencial planoCGInssRat;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_inss_sest_senac")
    private PlanoContaGerencial planoCGInssSestSenac;

    @ManyToOne
    @JoinColumn(name = "id_plano_cg_inss_terceiros")
    private PlanoContaGerencial planoCGInssTerceiros;

    /**
     * centroCusto and tipoCalculo, like the other links, load eagerly by JPA default, so reading
     * one row fetches up to 21 referenced entities: 7 + 8 + 2 + 4.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    /**
     * The four PlanoConta fields form debit and credit pairs for only two cases, FeriasProv and
     * DecSalarioProv; nothing here stops a debit and its credit from naming the same account.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb_ferias_prov")
    private PlanoConta planoContaDebFeriasProv;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred_ferias_prov")
    private PlanoConta planoContaCredFeriasProv;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb_dec_salario_prov")
    private PlanoConta planoContaDebDecSalarioProv;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred_dec_salario_prov")
    private PlanoConta planoContaCredDecSalarioProv;

    /**
     * Accessors appear in a different order from the fields; JPA maps by field here, so their
     * order does not affect the mapping.
     */
    public PlanoConta getPlanoContaDebFeriasProv() {
        return planoContaDebFeriasProv;
    }

    public void setPlanoContaDebFeriasProv(PlanoConta planoContaDebFeriasProv) {
        this.planoContaDebFeriasProv = planoContaDebFeriasProv;
    }

    public PlanoConta getPlanoContaCredFeriasProv() {
        return planoContaCredFeriasProv;
    }

    public void setPlanoContaCredFeriasProv(PlanoConta planoContaCredFeriasProv) {
        this.planoContaCredFeriasProv = planoContaCredFeriasProv;
    }

    public PlanoConta getPlanoContaDebDecSalarioProv() {
        return planoContaDebDecSalarioProv;
    }

    public void setPlanoContaDebDecSalarioProv(PlanoConta planoContaDebDecSalarioProv) {
        this.planoContaDebDecSalarioProv = planoContaDebDecSalarioProv;
    }

    public PlanoConta getPlanoContaCredDecSalarioProv() {
        return planoContaCredDecSalarioProv;
    }

    public void setPlanoContaCredDecSalarioProv(PlanoConta planoContaCredDecSalarioProv) {
        this.planoContaCredDecSalarioProv = planoContaCredDecSalarioProv;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HistoricoPadrao getHistoricoAposentEspecial() {
        return historicoAposentEspecial;
    }

    public void setHistoricoAposentEspecial(HistoricoPadrao historicoAposentEspecial) {
        this.historicoAposentEspecial = historicoAposentEspecial;
    }

    public HistoricoPadrao getHistoricoDecSalarioProv() {
        return historicoDecSalarioProv;
    }

    public void setHistoricoDecSalarioProv(HistoricoPadrao historicoDecSalarioProv) {
        this.historicoDecSalarioProv = historicoDecSalarioProv;
    }

    public HistoricoPadrao getHistoricoFeriasProv() {
        return historicoFeriasProv;
    }

    public void setHistoricoFeriasProv(HistoricoPadrao historicoFeriasProv) {
        this.historicoFeriasProv = historicoFeriasProv;
    }

    public HistoricoPadrao getHistoricoInssEmpresa() {
        return historicoInssEmpresa;
    }

    public void setHistoricoInssEmpresa(HistoricoPadrao historicoInssEmpresa) {
        this.historicoInssEmpresa = historicoInssEmpresa;
    }

    public HistoricoPadrao getHistoricoInssRat() {
        return historicoInssRat;
    }

    public void setHistoricoInssRat(HistoricoPadrao historicoInssRat) {
        this.historicoInssRat = historicoInssRat;
    }

    public HistoricoPadrao getHistoricoInssSestSenac() {
        return historicoInssSestSenac;
    }

    public void setHistoricoInssSestSenac(HistoricoPadrao historicoInssSestSenac) {
        this.historicoInssSestSenac = historicoInssSestSenac;
    }

    public HistoricoPadrao getHistoricoInssTerceiros() {
        return historicoInssTerceiros;
    }

    public void setHistoricoInssTerceiros(HistoricoPadrao historicoInssTerceiros) {
        this.historicoInssTerceiros = historicoInssTerceiros;
    }

    /**
     * Returns the boxed value as stored, null included.
     */
    public Short getIncideImpostoGuiInss() {
        return incideImpostoGuiInss;
    }

    public void setIncideImpostoGuiInss(Short incideImpostoGuiInss) {
        this.incideImpostoGuiInss = incideImpostoGuiInss;
    }

    public PlanoContaGerencial getPlanoCGAposentEspecial() {
        return planoCGAposentEspecial;
    }

    public void setPlanoCGAposentEspecial(PlanoContaGerencial planoCGAposentEspecial) {
        this.planoCGAposentEspecial = planoCGAposentEspecial;
    }

    public PlanoContaGerencial getPlanoCGDecSalarioProv() {
        return planoCGDecSalarioProv;
    }

    public void setPlanoCGDecSalarioProv(PlanoContaGerencial planoCGDecSalarioProv) {
        this.planoCGDecSalarioProv = planoCGDecSalarioProv;
    }

    public PlanoContaGerencial getPlanoCGFeriasProv() {
        return planoCGFeriasProv;
    }

    public void setPlanoCGFeriasProv(PlanoContaGerencial planoCGFeriasProv) {
        this.planoCGFeriasProv = planoCGFeriasProv;
    }

    public PlanoContaGerencial getPlanoCGInssAutonomoFrete() {
        return planoCGInssAutonomoFrete;
    }

    public void setPlanoCGInssAutonomoFrete(PlanoContaGerencial planoCGInssAutonomoFrete) {
        this.planoCGInssAutonomoFrete = planoCGInssAutonomoFrete;
    }

    public PlanoContaGerencial getPlanoCGInssEmpresa() {
        return planoCGInssEmpresa;
    }

    public void setPlanoCGInssEmpresa(PlanoContaGerencial planoCGInssEmpresa) {
        this.planoCGInssEmpresa = planoCGInssEmpresa;
    }

    public PlanoContaGerencial getPlanoCGInssRat() {
        return planoCGInssRat;
    }

    public void setPlanoCGInssRat(PlanoContaGerencial planoCGInssRat) {
        this.planoCGInssRat = planoCGInssRat;
    }

    public PlanoContaGerencial getPlanoCGInssSestSenac() {
        return planoCGInssSestSenac;
    }

    public void setPlanoCGInssSestSenac(PlanoContaGerencial planoCGInssSestSenac) {
        this.planoCGInssSestSenac = planoCGInssSestSenac;
    }

    public PlanoContaGerencial getPlanoCGInssTerceiros() {
        return planoCGInssTerceiros;
    }

    public void setPlanoCGInssTerceiros(PlanoContaGerencial planoCGInssTerceiros) {
        this.planoCGInssTerceiros = planoCGInssTerceiros;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A configuration with no identifier equals only itself, so two unsaved ones never match.
        if (!(other instanceof PlanoContaImpostoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanoContaImpostoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder gives 629 for a null identifier and 17*37 plus the Long's hash
        // otherwise, so identifier 7 gives 636.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
