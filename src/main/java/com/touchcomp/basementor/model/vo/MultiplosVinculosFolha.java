/*
 * Maps the multiplos_vinculos_folha table, where each row holds an ativo value, a cnpj, a nome, a
 * registration timestamp and a valorRemuneracaoRecebida amount. It also holds many-to-one links to
 * an EsocCategoriaTrabalhador and to a MovimentoFolha. Because the link to MovimentoFolha is
 * many-to-one, several rows can hang off the same MovimentoFolha. Equality and hashing use only
 * the database-generated key.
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
@Table(name = "multiplos_vinculos_folha")
public class MultiplosVinculosFolha implements Serializable {

    /**
     * The database identity column assigns this on insert, so it is null for a new instance and
     * equals treats such an instance as unequal to everything but itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_multiplos_vinculos_folha")
    private Long identificador;

    /**
     * The Short wrapper allows null in addition to numeric values.
     */
    private Short ativo;

    private String cnpj;

    /**
     * TIMESTAMP keeps the time of day along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_esoc_categoria")
    private EsocCategoriaTrabalhador esocCategoria;

    /**
     * This side owns the id_movimento_folha foreign key, so calling setMovimentoFolha is what
     * writes the link when the row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    private String nome;

    /**
     * As a Double, a missing amount stays null rather than 0, and decimal values are binary
     * approximations; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double valorRemuneracaoRecebida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public EsocCategoriaTrabalhador getEsocCategoria() {
        return esocCategoria;
    }

    public void setEsocCategoria(EsocCategoriaTrabalhador esocCategoria) {
        this.esocCategoria = esocCategoria;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValorRemuneracaoRecebida() {
        return valorRemuneracaoRecebida;
    }

    public void setValorRemuneracaoRecebida(Double valorRemuneracaoRecebida) {
        this.valorRemuneracaoRecebida = valorRemuneracaoRecebida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The same reference was already accepted above, so a null own identifier or an object of
        // another type yields false here.
        if (!(other instanceof MultiplosVinculosFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MultiplosVinculosFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the identifier alone, so it agrees with equals only once the key
        // is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
