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
@Table(name = "modelo_fiscal_cte")
public class ModeloFiscalCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_cte")
    private Long identificador;

    private Short acrescentarIcmsCte;

    private Double aliquotaCofins;

    private Double aliquotaPis;

    private Short calcIcmsOutraUf;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_componente_frete", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_componente_frete"))
    private List<ComponenteFrete> componenteFrete;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    private Double reducaoBaseCalcIcms;

    private Short tipoModal;

    private Short tipoServicoCte;

    private Double aliquotaIcms;

    private Short aliquotaInformada;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_empresas", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @Column(columnDefinition = "text")
    private String observacaoGeral;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_observacoes", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoes;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_observacoes_int_fisco", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_obs_faturamento"))
    private List<ObsFaturamento> observacoesIntFisco;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_cte")
    private TipoOperacaoCte tipoOperacaoCte;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_unidade_federativas", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativas;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_unidade_federativas_dest", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativasDest;

    @ManyToMany
    @JoinTable(name = "modelo_fiscal_cte_unidade_federativas_tomador", joinColumns = @JoinColumn(name = "id_modelo_fiscal_cte"), inverseJoinColumns = @JoinColumn(name = "id_unidade_federativa"))
    private List<UnidadeFederativa> unidadeFederativasTomador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Short getAliquotaInformada() {
        return aliquotaInformada;
    }

    public void setAliquotaInformada(Short aliquotaInformada) {
        this.aliquotaInformada = aliquotaInformada;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getObservacaoGeral() {
        return observacaoGeral;
    }

    public void setObservacaoGeral(String observacaoGeral) {
        this.observacaoGeral = observacaoGeral;
    }

    public List<ObsFaturamento> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObsFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public List<ObsFaturamento> getObservacoesIntFisco() {
        return observacoesIntFisco;
    }

    public void setObservacoesIntFisco(List<ObsFaturamento> observacoesIntFisco) {
        this.observacoesIntFisco = observacoesIntFisco;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public List<UnidadeFederativa> getUnidadeFederativas() {
        return unidadeFederativas;
    }

    public void setUnidadeFederativas(List<UnidadeFederativa> unidadeFederativas) {
        this.unidadeFederativas = unidadeFederativas;
    }

    public List<UnidadeFederativa> getUnidadeFederativasDest() {
        return unidadeFederativasDest;
    }

    public void setUnidadeFederativasDest(List<UnidadeFederativa> unidadeFederativasDest) {
        this.unidadeFederativasDest = unidadeFederativasDest;
    }

    public List<UnidadeFederativa> getUnidadeFederativasTomador() {
        return unidadeFederativasTomador;
    }

    public void setUnidadeFederativasTomador(List<UnidadeFederativa> unidadeFederativasTomador) {
        this.unidadeFederativasTomador = unidadeFederativasTomador;
    }

    public Short getAcrescentarIcmsCte() {
        return acrescentarIcmsCte;
    }

    public void setAcrescentarIcmsCte(Short acrescentarIcmsCte) {
        this.acrescentarIcmsCte = acrescentarIcmsCte;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getCalcIcmsOutraUf() {
        return calcIcmsOutraUf;
    }

    public void setCalcIcmsOutraUf(Short calcIcmsOutraUf) {
        this.calcIcmsOutraUf = calcIcmsOutraUf;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public List<ComponenteFrete> getComponenteFrete() {
        return componenteFrete;
    }

    public void setComponenteFrete(List<ComponenteFrete> componenteFrete) {
        this.componenteFrete = componenteFrete;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Short getTipoModal() {
        return tipoModal;
    }

    public void setTipoModal(Short tipoModal) {
        this.tipoModal = tipoModal;
    }

    public Short getTipoServicoCte() {
        return tipoServicoCte;
    }

    public void setTipoServicoCte(Short tipoServicoCte) {
        this.tipoServicoCte = tipoServicoCte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModeloFiscalCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
