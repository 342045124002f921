/*
 * Registers a device for a BI panel configuration, holding a description, a serial number and a
 * registration timestamp. The link to ConfiguracaoPainelBI is a foreign key on this row. Identity
 * is the generated identificador.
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
@Table(name = "dispositivo_painel_bi")
public class DispositivoPainelBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dispositivo_painel_bi")
    private Long identificador;

    /**
     * The foreign key id_configuracao_painel_bi is set through setConfiguracaoPainelBI, and a
     * device saved without it has no configuration.
     */
    @ManyToOne
    @JoinColumn(name = "id_configuracao_painel_bi")
    private ConfiguracaoPainelBI configuracaoPainelBI;

    /**
     * TIMESTAMP keeps date and time, and this class never fills it, so the caller must set it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Plain string column of default length, and no unique constraint is declared here, so two
     * devices can store the same serial number.
     */
    private String nrSerie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setConfiguracaoPainelBI(ConfiguracaoPainelBI configuracaoPainelBI) {
        this.configuracaoPainelBI = configuracaoPainelBI;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrSerie() {
        return nrSerie;
    }

    public void setNrSerie(String nrSerie) {
        this.nrSerie = nrSerie;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality uses only the id, so two unsaved devices with the same serial number are not
        // equal.
        if (!(other instanceof DispositivoPainelBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DispositivoPainelBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Tied to the id and so changes once the device is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
