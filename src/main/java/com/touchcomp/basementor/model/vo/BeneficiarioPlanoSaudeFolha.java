/*
 * Persists one beneficiario_plano_saude_folha row linked to a MovimentoFolha and to an
 * EsocTipoDependente, recording a person's name, CPF, birth date and the amount in valorPago.
 * Setters store values unchanged, and identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "beneficiario_plano_saude_folha")
public class BeneficiarioPlanoSaudeFolha implements Serializable {

    /**
     * Database-generated on insert, null before persistence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_beneficiario_plano_saude_folha")
    private Long identificador;

    private String cpf;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE mapping stores only the day, dropping any time of day set on the Date; dataCadastro
     * above keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNascimnento;

    /**
     * id_movimento_folha is the owning foreign key; nothing cascades, so the MovimentoFolha must
     * be persisted first.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    private String nome;

    /**
     * Link to EsocTipoDependente via id_tipo_dependente_esoc, also without cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_dependente_esoc")
    private EsocTipoDependente tipoDependenteEsoc;

    /**
     * Nullable Double, so an unset amount is null rather than 0.
     */
    private Double valorPago;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataNascimnento(Date dataNascimnento) {
        this.dataNascimnento = dataNascimnento;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes the result false for every object except this same reference; keys 12
        // and 12 compare equal.
        if (!(other instanceof BeneficiarioPlanoSaudeFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BeneficiarioPlanoSaudeFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 12 hashes to 629 + 12 = 641; a null key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
