/*
 * Holds one row of option values tied to a company, mapped by JPA to table opcoes_financeiras. The
 * row mixes nullable Short flags and codes, two Double percentages, one free-text String, and
 * many-to-one references to CarteiraCobranca, MeioPagamento, ModeloEmail, ServidorEmail and
 * TipoDoc entities. Setters store values as given and getters return them unchanged, so the class
 * enforces neither links between fields nor value ranges. Equality and hashing use only the
 * generated identificador.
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

/**
 * Field-level annotations mean field access: the provider fills fields directly on an instance
 * made through the implicit no-argument constructor, without going through the setters.
 */
@Entity
@Table(name = "opcoes_financeiras")
public class OpcoesFinanceiras implements Serializable {

    /**
     * Database identity value set on insert; it is null on a new instance, which makes equals
     * return false against any other object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_financeiras")
    private Long identificador;

    /**
     * Owning company via id_empresa; the mapping allows several rows for one company, and a null
     * company.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short verificaLimiteNFPropria;

    private Short agruparBaixaCnab;

    private Short bloquearBaixaDescMaior;

    private Short bloquearBaixaPAgMaior;

    private Short bloquearTitulos;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * Free text with no format or length check here; the code does not tie it to enviarCopiaEmail,
     * so either can be set without the other.
     */
    private String emailCopia;

    private Short enviarCopiaEmail;

    private Short gerarTitChequeDev;

    private Short gerarTitulosEventosFolha;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento_folha")
    private MeioPagamento meioPagamentoFolha;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_envio_massa")
    private ModeloEmail modeloEmailEnvioMassa;

    /**
     * Nullable Double with no range check; a caller that unboxes it to a primitive double while it
     * is null gets a NullPointerException, so null must be handled before arithmetic. The same
     * holds for percMulta.
     */
    private Double percJurosMes;

    private Double percMulta;

    private Short permitirRenegociacaoValorTituloDiferente;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_envio_massa")
    private ServidorEmail servidorEmailEnvioMassa;

    private Short tipoAlteracaoBaixa;

    private Short tipoAnaliseCreditoCliente;

    /**
     * Three separate TipoDoc references start here, each through its own column; any of them may
     * be null or point at the same row as another.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_doc_financeiro")
    private TipoDoc tipoDocFinanceiro;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc_financeiro_folha_pagamento")
    private TipoDoc tipoDocFinanceiroFolhaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_doc_financeiro_guia_gnre")
    private TipoDoc tipoDocFinanceiroGuiaGnre;

    /**
     * Short codes such as this one get no allowed set of values in this class.
     */
    private Short tipoNumeroTitulo;

    private Short verificaLimitePedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAgruparBaixaCnab() {
        return agruparBaixaCnab;
    }

    public void setAgruparBaixaCnab(Short agruparBaixaCnab) {
        this.agruparBaixaCnab = agruparBaixaCnab;
    }

    public Short getBloquearBaixaDescMaior() {
        return bloquearBaixaDescMaior;
    }

    public void setBloquearBaixaDescMaior(Short bloquearBaixaDescMaior) {
        this.bloquearBaixaDescMaior = bloquearBaixaDescMaior;
    }

    public Short getBloquearBaixaPAgMaior() {
        return bloquearBaixaPAgMaior;
    }

    public void setBloquearBaixaPAgMaior(Short bloquearBaixaPAgMaior) {
        this.bloquearBaixaPAgMaior = bloquearBaixaPAgMaior;
    }

    public Short getBloquearTitulos() {
        return bloquearTitulos;
    }

    public void setBloquearTitulos(Short bloquearTitulos) {
        this.bloquearTitulos = bloquearTitulos;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Short getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public Short getGerarTitChequeDev() {
        return gerarTitChequeDev;
    }

    public void setGerarTitChequeDev(Short gerarTitChequeDev) {
        this.gerarTitChequeDev = gerarTitChequeDev;
    }

    public Short getGerarTitulosEventosFolha() {
        return gerarTitulosEventosFolha;
    }

    public void setGerarTitulosEventosFolha(Short gerarTitulosEventosFolha) {
        this.gerarTitulosEventosFolha = gerarTitulosEventosFolha;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public MeioPagamento getMeioPagamentoFolha() {
        return meioPagamentoFolha;
    }

    public void setMeioPagamentoFolha(MeioPagamento meioPagamentoFolha) {
        this.meioPagamentoFolha = meioPagamentoFolha;
    }

    public ModeloEmail getModeloEmailEnvioMassa() {
        return modeloEmailEnvioMassa;
    }

    public void setModeloEmailEnvioMassa(ModeloEmail modeloEmailEnvioMassa) {
        this.modeloEmailEnvioMassa = modeloEmailEnvioMassa;
    }

    /**
     * Returns the boxed value, which is null when nothing has been stored.
     */
    public Double getPercJurosMes() {
        return percJurosMes;
    }

    public void setPercJurosMes(Double percJurosMes) {
        this.percJurosMes = percJurosMes;
    }

    public Double getPercMulta() {
        return percMulta;
    }

    public void setPercMulta(Double percMulta) {
        this.percMulta = percMulta;
    }

    public Short getPermitirRenegociacaoValorTituloDiferente() {
        return permitirRenegociacaoValorTituloDiferente;
    }

    public void setPermitirRenegociacaoValorTituloDiferente(Short permitirRenegociacaoValorTituloDiferente) {
        this.permitirRenegociacaoValorTituloDiferente = permitirRenegociacaoValorTituloDiferente;
    }

    public ServidorEmail getServidorEmailEnvioMassa() {
        return servidorEmailEnvioMassa;
    }

    public void setServidorEmailEnvioMassa(ServidorEmail servidorEmailEnvioMassa) {
        this.servidorEmailEnvioMassa = servidorEmailEnvioMassa;
    }

    public Short getTipoAlteracaoBaixa() {
        return tipoAlteracaoBaixa;
    }

    public void setTipoAlteracaoBaixa(Short tipoAlteracaoBaixa) {
        this.tipoAlteracaoBaixa = tipoAlteracaoBaixa;
    }

    public Short getTipoAnaliseCreditoCliente() {
        return tipoAnaliseCreditoCliente;
    }

    public void setTipoAnaliseCreditoCliente(Short tipoAnaliseCreditoCliente) {
        this.tipoAnaliseCreditoCliente = tipoAnaliseCreditoCliente;
    }

    public TipoDoc getTipoDocFinanceiro() {
        return tipoDocFinanceiro;
    }

    public void setTipoDocFinanceiro(TipoDoc tipoDocFinanceiro) {
        this.tipoDocFinanceiro = tipoDocFinanceiro;
    }

    public TipoDoc getTipoDocFinanceiroFolhaPagamento() {
        return tipoDocFinanceiroFolhaPagamento;
    }

    public void setTipoDocFinanceiroFolhaPagamento(TipoDoc tipoDocFinanceiroFolhaPagamento) {
        this.tipoDocFinanceiroFolhaPagamento = tipoDocFinanceiroFolhaPagamento;
    }

    public TipoDoc getTipoDocFinanceiroGuiaGnre() {
        return tipoDocFinanceiroGuiaGnre;
    }

    public void setTipoDocFinanceiroGuiaGnre(TipoDoc tipoDocFinanceiroGuiaGnre) {
        this.tipoDocFinanceiroGuiaGnre = tipoDocFinanceiroGuiaGnre;
    }

    public Short getTipoNumeroTitulo() {
        return tipoNumeroTitulo;
    }

    public void setTipoNumeroTitulo(Short tipoNumeroTitulo) {
        this.tipoNumeroTitulo = tipoNumeroTitulo;
    }

    public Short getVerificaLimitePedido() {
        return verificaLimitePedido;
    }

    public void setVerificaLimitePedido(Short verificaLimitePedido) {
        this.verificaLimitePedido = verificaLimitePedido;
    }

    /**
     * Accessors for verificaLimiteNFPropria and empresa sit at the end but behave like the rest.
     */
    public Short getVerificaLimiteNFPropria() {
        return verificaLimiteNFPropria;
    }

    public void setVerificaLimiteNFPropria(Short verificaLimiteNFPropria) {
        this.verificaLimiteNFPropria = verificaLimiteNFPropria;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Equal only when the same object, or when both ids are non-null and equal; the other side's
     * id is read through getIdentificador().
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With this id null the result is false for every other object; the same-object case was
        // already answered true by the check above.
        if (!(other instanceof OpcoesFinanceiras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFinanceiras) other).getIdentificador()).isEquals();
    }

    /**
     * Hash comes from the id only, matching equals; it is one shared value while the id is null
     * and changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
