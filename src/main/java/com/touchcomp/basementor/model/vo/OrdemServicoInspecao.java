/*
 * Maps a row of ordem_servico_inspecao: an inspection service order keyed by an identity-generated
 * id, linked to company, scope, inspection type, owner, vehicle, payment terms, RPS model and
 * taker/provider, with amounts, a status code and the titles it owns. Titles are cascaded and
 * owned by their ordemServicoInspecao field. toString shows numeroOS, and equals and hashCode use
 * only the generated key.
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
@Table(name = "ordem_servico_inspecao")
public class OrdemServicoInspecao implements Serializable {

    /**
     * The database assigns this on insert (IDENTITY), so it is null on a new instance until
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico_inspecao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_rps")
    private ModeloRPS modeloRPS;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Double desconto;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_escopo")
    private Escopo escopo;

    @ManyToOne
    @JoinColumn(name = "id_grupo_apuracao_os_inspecao")
    private GrupoApuracaoOSInspecao grupoApuracaoOSInspecao;

    /**
     * Stored in the id_liberacao_os column; the field name differs from the column-derived name
     * used by the other links.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_os")
    private LiberacaoOsServicoInspecao liberacaoOS;

    private Long numeroOS;

    @Column(columnDefinition = "text")
    private String observacao;

    private String parcelas;

    @ManyToOne
    @JoinColumn(name = "id_proprietario")
    private Proprietario proprietario;

    /**
     * Short wrapper, so null is possible; no range is checked in this class.
     */
    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    /**
     * Titulo is also the child of OrdemCompra.titulos through a separate ordemCompra field; here
     * its ordemServicoInspecao field owns the column, and CascadeType.ALL removes the titles when
     * this order is removed.
     */
    @OneToMany(mappedBy = "ordemServicoInspecao", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    @ManyToOne
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRps;

    /**
     * valor, desconto and valorLiquido are stored as set; nothing here derives valorLiquido from
     * the other two.
     */
    private Double valor;

    private Double valorLiquido;

    @ManyToOne
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Escopo getEscopo() {
        return escopo;
    }

    public void setEscopo(Escopo escopo) {
        this.escopo = escopo;
    }

    public GrupoApuracaoOSInspecao getGrupoApuracaoOSInspecao() {
        return grupoApuracaoOSInspecao;
    }

    public void setGrupoApuracaoOSInspecao(GrupoApuracaoOSInspecao grupoApuracaoOSInspecao) {
        this.grupoApuracaoOSInspecao = grupoApuracaoOSInspecao;
    }

    public void setLiberacaoOS(LiberacaoOsServicoInspecao liberacaoOS) {
        this.liberacaoOS = liberacaoOS;
    }

    public Long getNumeroOS() {
        return numeroOS;
    }

    public void setNumeroOS(Long numeroOS) {
        this.numeroOS = numeroOS;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Proprietario getProprietario() {
        return proprietario;
    }

    public void setProprietario(Proprietario proprietario) {
        this.proprietario = proprietario;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public TomadorPrestadorRps getTomadorPrestadorRps() {
        return tomadorPrestadorRps;
    }

    public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
        this.tomadorPrestadorRps = tomadorPrestadorRps;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public ModeloRPS getModeloRPS() {
        return modeloRPS;
    }

    public void setModeloRPS(ModeloRPS modeloRPS) {
        this.modeloRPS = modeloRPS;
    }

    /**
     * Passes the pattern "{0}" with numeroOS as the only argument to the shared helper, so the
     * text shows the order number rather than the key.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNumeroOS()});
    }

    /**
     * Identity first; then the other object must be an OrdemServicoInspecao and this one must have
     * a non-null identifier equal to the other's, so unsaved instances equal only themselves.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemServicoInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServicoInspecao) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, matching equals; the hash of a new order changes after the insert
     * sets the key, so hash-based collections should receive it afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
