/*
 * Keeps a motivo text, three protocol number strings and two Short codes, formatoImpressao and
 * status, as a row of c_te_info. It has no links to other entities. Equality and hashing rely
 * solely on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "c_te_info")
public class CTeInfo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_c_te_info")
    private Long identificador;

    private String motivo;

    private String numProtocolo;

    /**
     * numProtocoloCancelamento has both a getter and a setter, whereas numProtocoloCartaCorrecao
     * below can only be written through this class.
     */
    private String numProtocoloCancelamento;

    private String numProtocoloCartaCorrecao;

    /**
     * Both Short codes are stored as raw numbers. The class defines no constants or range checks
     * for them, so null and any short value are accepted.
     */
    private Short formatoImpressao;

    private Short status;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public void setNumProtocoloCartaCorrecao(String numProtocoloCartaCorrecao) {
        this.numProtocoloCartaCorrecao = numProtocoloCartaCorrecao;
    }

    public Short getStatus() {
        return status;
    }

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matching numProtocolo values do not make two instances equal; only a shared non-null
        // identificador does.
        if (!(other instanceof CTeInfo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CTeInfo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 100 gives 629 + 100 = 729.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
