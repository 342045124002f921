/*
 * Persists a row of opcoes_manutenc_equip holding settings for one Empresa: two stock-centre
 * links, a managerial plan account link, a code mask string, and a set of Integer and Short
 * settings. JPA maps each field straight to a column, and the accessors add no logic or
 * validation. Equality and hashing follow only the generated key, so two rows with identical
 * settings still differ if their keys differ.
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
@Table(name = "opcoes_manutenc_equip")
public class OpcoesManutencEquip implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_manutenc_equip")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * centroEstoque and centroEstoqueReserva both reference CentroEstoque through separate
     * columns. They may point at the same row or at different rows, and either may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    private Integer diasNovaOS;

    private Short gerarLancGerConsAtivoExt;

    private Short gerarLancGerFechamOsExecutante;

    /**
     * Like the other Short fields, this accepts any Short or null. The class defines no allowed
     * values, so what a value means is decided by the code that reads it.
     */
    private Short gerarNecessidadeCompra;

    private Short gerarNovaOS;

    private Short gerarOsPlanoPelaColeta;

    /**
     * Typed Integer, although most settings around it are Short, so its getter and setter take and
     * return Integer.
     */
    private Integer libInfAltCenEstFechOS;

    private String mascaraCodigoAtivo;

    private Short obrigInfSolicitanteCons;

    private Short permitirAltPreco;

    /**
     * Has its own foreign key, id_plano_conta_ger_fechamento_os_executante, to
     * PlanoContaGerencial, separate from every other link in this class.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ger_fechamento_os_executante")
    private PlanoContaGerencial planoContaGerFechamentoOsExecutante;

    private Short reservarEstoque;

    private Short tipoDataUltimaManutencao;

    private Short tipoPrecoConsumo;

    private Short tpPesqConsExternoTab;

    private Short verificarOSAbertaAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Integer getDiasNovaOS() {
        return diasNovaOS;
    }

    public void setDiasNovaOS(Integer diasNovaOS) {
        this.diasNovaOS = diasNovaOS;
    }

    public Short getGerarLancGerConsAtivoExt() {
        return gerarLancGerConsAtivoExt;
    }

    public void setGerarLancGerConsAtivoExt(Short gerarLancGerConsAtivoExt) {
        this.gerarLancGerConsAtivoExt = gerarLancGerConsAtivoExt;
    }

    public Short getGerarLancGerFechamOsExecutante() {
        return gerarLancGerFechamOsExecutante;
    }

    public void setGerarLancGerFechamOsExecutante(Short gerarLancGerFechamOsExecutante) {
        this.gerarLancGerFechamOsExecutante = gerarLancGerFechamOsExecutante;
    }

    public Short getGerarNecessidadeCompra() {
        return gerarNecessidadeCompra;
    }

    public void setGerarNecessidadeCompra(Short gerarNecessidadeCompra) {
        this.gerarNecessidadeCompra = gerarNecessidadeCompra;
    }

    public Short getGerarNovaOS() {
        return gerarNovaOS;
    }

    public void setGerarNovaOS(Short gerarNovaOS) {
        this.gerarNovaOS = gerarNovaOS;
    }

    public Short getGerarOsPlanoPelaColeta() {
        return gerarOsPlanoPelaColeta;
    }

    public void setGerarOsPlanoPelaColeta(Short gerarOsPlanoPelaColeta) {
        this.gerarOsPlanoPelaColeta = gerarOsPlanoPelaColeta;
    }

    public Integer getLibInfAltCenEstFechOS() {
        return libInfAltCenEstFechOS;
    }

    public void setLibInfAltCenEstFechOS(Integer libInfAltCenEstFechOS) {
        this.libInfAltCenEstFechOS = libInfAltCenEstFechOS;
    }

    public String getMascaraCodigoAtivo() {
        return mascaraCodigoAtivo;
    }

    public void setMascaraCodigoAtivo(String mascaraCodigoAtivo) {
        this.mascaraCodigoAtivo = mascaraCodigoAtivo;
    }

    public Short getObrigInfSolicitanteCons() {
        return obrigInfSolicitanteCons;
    }

    public void setObrigInfSolicitanteCons(Short obrigInfSolicitanteCons) {
        this.obrigInfSolicitanteCons = obrigInfSolicitanteCons;
    }

    public Short getPermitirAltPreco() {
        return permitirAltPreco;
    }

    public void setPermitirAltPreco(Short permitirAltPreco) {
        this.permitirAltPreco = permitirAltPreco;
    }

    public PlanoContaGerencial getPlanoContaGerFechamentoOsExecutante() {
        return planoContaGerFechamentoOsExecutante;
    }

    public void setPlanoContaGerFechamentoOsExecutante(PlanoContaGerencial planoContaGerFechamentoOsExecutante) {
        this.planoContaGerFechamentoOsExecutante = planoContaGerFechamentoOsExecutante;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public Short getTipoDataUltimaManutencao() {
        return tipoDataUltimaManutencao;
    }

    public void setTipoDataUltimaManutencao(Short tipoDataUltimaManutencao) {
        this.tipoDataUltimaManutencao = tipoDataUltimaManutencao;
    }

    public Short getTipoPrecoConsumo() {
        return tipoPrecoConsumo;
    }

    public void setTipoPrecoConsumo(Short tipoPrecoConsumo) {
        this.tipoPrecoConsumo = tipoPrecoConsumo;
    }

    public Short getTpPesqConsExternoTab() {
        return tpPesqConsExternoTab;
    }

    public void setTpPesqConsExternoTab(Short tpPesqConsExternoTab) {
        this.tpPesqConsExternoTab = tpPesqConsExternoTab;
    }

    public Short getVerificarOSAbertaAtivo() {
        return verificarOSAbertaAtivo;
    }

    public void setVerificarOSAbertaAtivo(Short verificarOSAbertaAtivo) {
        this.verificarOSAbertaAtivo = verificarOSAbertaAtivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key returns false here, so an unsaved instance equals nothing but itself. The
        // instanceof test also lets provider proxy subclasses through to the key comparison.
        if (!(other instanceof OpcoesManutencEquip) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long keys with equals, so distinct Long objects holding
        // the same number match.
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesManutencEquip) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built only from the key, matching equals. With a null key, every unsaved instance gets
        // the same constant hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Although it comes after equals and hashCode, this accessor serves the id_empresa link
     * declared near the top.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
