/*
 * Stores a printer record with a serie and an integer nrSequencialEcf. toString shows the serie,
 * but equality rests only on the generated key. Two records with the same serie are therefore
 * still different objects.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "impressora_fiscal")
public class ImpressoraFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_impressora_fiscal")
    private Long identificador;

    private String serie;

    /**
     * An Integer, so it can be null when unset; unboxing it to int then throws
     * NullPointerException.
     */
    private Integer nrSequencialEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrSequencialEcf() {
        return nrSequencialEcf;
    }

    public void setNrSequencialEcf(Integer nrSequencialEcf) {
        this.nrSequencialEcf = nrSequencialEcf;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public String toString() {
        // Formats serie through the {0} pattern, so the displayed text is the series, not the key.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getSerie()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved printer with a null key is equal only to itself.
        if (!(other instanceof ImpressoraFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ImpressoraFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
