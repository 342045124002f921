/*
 * Maps the secf_outras_informacoes_lucro_real row that belongs to a SpedEcf, joined one-to-one
 * through id_sped_ecf. It holds two Short indicators and a list of Double amounts. Accessors pass
 * values straight through with no defaults, derivation or checks, and equals and hashCode depend
 * only on the identity-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "secf_outras_informacoes_lucro_real")
public class SecfOutrasInformacoesLucroReal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_secf_outras_informacoes_lucro_real")
    private Long identificador;

    /**
     * No values for this Short code are defined in this class, and it stays null until set.
     */
    private Short indicadorAlteracaoCapital;

    /**
     * This is also an unchecked Short; the class stores whatever is set, including null.
     */
    private Short indicadorBCNegativaCsll;

    /**
     * Declared one-to-one, so the model expects one such record per SpedEcf. The link is written
     * through setSpedEcf, because no getter is declared.
     */
    @OneToOne
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Every amount below is a nullable Double with no initializer, so a fresh instance reports
     * null, not 0.0, for each one until it is filled.
     */
    private Double valorAliquotaReduzida;

    private Double valorAquisicaoImobilizado;

    private Double valorAquisicaoMaquina;

    private Double valorBaixaImobilizado;

    private Double valorCambioIsencaoIof;

    /**
     * Unannotated fields take their column names from the provider's default naming of the field.
     */
    private Double valorCsllDepreciacaoInicio;

    private Double valorDoacaoCrianca;

    private Double valorDoacaoIdoso;

    /**
     * In code this has no tie to valorAliquotaReduzida; each value is set and read on its own.
     */
    private Double valorFolhaAliquotaReduzida;

    /**
     * This is stored separately from valorIncentivoInicioPeriodo, and no method here links the
     * two, such as by taking a difference between them.
     */
    private Double valorIncentivoFimPeriodo;

    private Double valorIncentivoInicioPeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * The database fills this on insert. If a caller sets it, equals will match any instance of
     * the class that holds the same value.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndicadorAlteracaoCapital() {
        return indicadorAlteracaoCapital;
    }

    public void setIndicadorAlteracaoCapital(Short indicadorAlteracaoCapital) {
        this.indicadorAlteracaoCapital = indicadorAlteracaoCapital;
    }

    public Short getIndicadorBCNegativaCsll() {
        return indicadorBCNegativaCsll;
    }

    public void setIndicadorBCNegativaCsll(Short indicadorBCNegativaCsll) {
        this.indicadorBCNegativaCsll = indicadorBCNegativaCsll;
    }

    /**
     * Updates only this field; the SpedEcf object passed in is not modified.
     */
    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Double getValorAliquotaReduzida() {
        return valorAliquotaReduzida;
    }

    public void setValorAliquotaReduzida(Double valorAliquotaReduzida) {
        this.valorAliquotaReduzida = valorAliquotaReduzida;
    }

    public Double getValorAquisicaoImobilizado() {
        return valorAquisicaoImobilizado;
    }

    public void setValorAquisicaoImobilizado(Double valorAquisicaoImobilizado) {
        this.valorAquisicaoImobilizado = valorAquisicaoImobilizado;
    }

    public Double getValorAquisicaoMaquina() {
        return valorAquisicaoMaquina;
    }

    public void setValorAquisicaoMaquina(Double valorAquisicaoMaquina) {
        this.valorAquisicaoMaquina = valorAquisicaoMaquina;
    }

    public Double getValorBaixaImobilizado() {
        return valorBaixaImobilizado;
    }

    public void setValorBaixaImobilizado(Double valorBaixaImobilizado) {
        this.valorBaixaImobilizado = valorBaixaImobilizado;
    }

    public Double getValorCambioIsencaoIof() {
        return valorCambioIsencaoIof;
    }

    public void setValorCambioIsencaoIof(Double valorCambioIsencaoIof) {
        this.valorCambioIsencaoIof = valorCambioIsencaoIof;
    }

    public Double getValorCsllDepreciacaoInicio() {
        return valorCsllDepreciacaoInicio;
    }

    public void setValorCsllDepreciacaoInicio(Double valorCsllDepreciacaoInicio) {
        this.valorCsllDepreciacaoInicio = valorCsllDepreciacaoInicio;
    }

    public Double getValorDoacaoCrianca() {
        return valorDoacaoCrianca;
    }

    public void setValorDoacaoCrianca(Double valorDoacaoCrianca) {
        this.valorDoacaoCrianca = valorDoacaoCrianca;
    }

    public Double getValorDoacaoIdoso() {
        return valorDoacaoIdoso;
    }

    public void setValorDoacaoIdoso(Double valorDoacaoIdoso) {
        this.valorDoacaoIdoso = valorDoacaoIdoso;
    }

    public Double getValorFolhaAliquotaReduzida() {
        return valorFolhaAliquotaReduzida;
    }

    public void setValorFolhaAliquotaReduzida(Double valorFolhaAliquotaReduzida) {
        this.valorFolhaAliquotaReduzida = valorFolhaAliquotaReduzida;
    }

    public Double getValorIncentivoFimPeriodo() {
        return valorIncentivoFimPeriodo;
    }

    public void setValorIncentivoFimPeriodo(Double valorIncentivoFimPeriodo) {
        this.valorIncentivoFimPeriodo = valorIncentivoFimPeriodo;
    }

    public Double getValorIncentivoInicioPeriodo() {
        return valorIncentivoInicioPeriodo;
    }

    public void setValorIncentivoInicioPeriodo(Double valorIncentivoInicioPeriodo) {
        this.valorIncentivoInicioPeriodo = valorIncentivoInicioPeriodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and a null id before the cast, so equals never throws
        // ClassCastException and never treats two null ids as equal.
        if (!(other instanceof SecfOutrasInformacoesLucroReal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SecfOutrasInformacoesLucroReal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For id 42 the hash is 17*37+42 = 671, while a null id gives 629. The value therefore
        // changes once the row is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
