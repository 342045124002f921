/*
 * Persists a cadastro_linha_transporte row holding a description, an integer tarifa, and
 * many-to-one links to a FornecedoraImportacaoValeTransporte through id_gerenciadora and to an
 * OperadoraLinhaTransporte through id_operadora_linha. Equality and hashing use only the generated
 * identifier, so two instances loaded for the same row compare equal whatever their other fields
 * hold.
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
@Table(name = "cadastro_linha_transporte")
public class CadastroLinhaTransporte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cadastro_linha_transporte")
    private Long identificador;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_gerenciadora")
    private FornecedoraImportacaoValeTransporte gerenciadora;

    @ManyToOne
    @JoinColumn(name = "id_operadora_linha")
    private OperadoraLinhaTransporte operadoraLinha;

    /**
     * Stored as an Integer, so the value can only be a whole number, and null is allowed since the
     * field is a wrapper type.
     */
    private Integer tarifa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FornecedoraImportacaoValeTransporte getGerenciadora() {
        return gerenciadora;
    }

    public void setGerenciadora(FornecedoraImportacaoValeTransporte gerenciadora) {
        this.gerenciadora = gerenciadora;
    }

    public OperadoraLinhaTransporte getOperadoraLinha() {
        return operadoraLinha;
    }

    public void setOperadoraLinha(OperadoraLinhaTransporte operadoraLinha) {
        this.operadoraLinha = operadoraLinha;
    }

    public Integer getTarifa() {
        return tarifa;
    }

    public void setTarifa(Integer tarifa) {
        this.tarifa = tarifa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, and a record not yet saved never equals a
        // different instance, even if every other field matches.
        if (!(other instanceof CadastroLinhaTransporte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CadastroLinhaTransporte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Matches equals: equal identifiers give equal hashes, and all unsaved records share the
        // hash of a null identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
