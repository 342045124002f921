/*
 * JPA entity for table alteracao_estoque_terceiros that records one change against an
 * EstoqueTerceiros row, together with the Empresa, the Usuario, a free-text motivo and a Short
 * value. Creation and update times are kept in two fields of different Java types. All four
 * references are non-cascading many-to-one keys that JPA loads eagerly by default. Equality and
 * hashing depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "alteracao_estoque_terceiros")
public class AlteracaoEstoqueTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_alteracao_estoque_terceiros")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Nullable Short. This class gives its values no meaning and checks none, so null and any
     * number are accepted.
     */
    private Short desvincularEstoqueNotaMae;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Foreign key id_estoque_terceiros. With no cascade, the referenced row is not persisted or
     * merged through this entity.
     */
    @ManyToOne
    @JoinColumn(name = "id_estoque_terceiros")
    private EstoqueTerceiros estoqueTerceiros;

    /**
     * Free text with no length check in this class.
     */
    private String motivo;

    /**
     * Column id_usuario. Under JPA's default eager fetch for many-to-one, the user is loaded
     * together with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Short getDesvincularEstoqueNotaMae() {
        return desvincularEstoqueNotaMae;
    }

    public void setDesvincularEstoqueNotaMae(Short desvincularEstoqueNotaMae) {
        this.desvincularEstoqueNotaMae = desvincularEstoqueNotaMae;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EstoqueTerceiros getEstoqueTerceiros() {
        return estoqueTerceiros;
    }

    public void setEstoqueTerceiros(EstoqueTerceiros estoqueTerceiros) {
        this.estoqueTerceiros = estoqueTerceiros;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Compares keys only after confirming the receiver has one; a null receiver key returns false
     * even if the other object is an unsaved twin.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlteracaoEstoqueTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AlteracaoEstoqueTerceiros) other).getIdentificador()).isEquals();
    }

    /**
     * The key is the only hash input, keeping the hash in step with equals; the hash changes when
     * the key is first set.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
