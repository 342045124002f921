/*
 * JPA entity for table retorno_cndab_cobranca that links a file name to one GrupoDeBaixa through
 * column id_grupo_baixa. Equality and hashing use only the generated key, so changing the file
 * name or the group does not move an instance inside a hash-based set or map.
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
@Table(name = "retorno_cnab_cobranca")
public class RetornoCnabCobranca implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_retorno_cnab_cobranca")
    private Long identificador;

    /**
     * Many records may point to the same GrupoDeBaixa, and no cascade is declared, so the group
     * must already be persisted when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_baixa")
    private GrupoDeBaixa grupoBaixa;

    private String nomeArquivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoDeBaixa getGrupoBaixa() {
        return grupoBaixa;
    }

    public void setGrupoBaixa(GrupoDeBaixa grupoBaixa) {
        this.grupoBaixa = grupoBaixa;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetornoCnabCobranca) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RetornoCnabCobranca) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone. With key 5, HashCodeBuilder gives 17*37+5 = 634, and
        // with a null key it gives 629, so the value changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
