/*
 * Maps table log_exclusao_fechamento_periodo, storing a timestamp, two unbounded text values and
 * the Usuario involved. The four-argument constructor fills every field except the id, which the
 * database generates. Only the id has accessors, so the other values are written through the
 * constructor and read by the provider through field access.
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
@Table(name = "log_exclusao_fechamento_periodo")
public class LogExclusaoFechamentoPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_exclusao_fechamento_periodo")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataExclusao;

    /**
     * columnDefinition "text" replaces the default length of 255, so long descriptions fit without
     * truncation.
     */
    @Column(columnDefinition = "text")
    private String descricaoAberturas;

    @Column(columnDefinition = "text")
    private String motivo;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows. Removing it
     * would break every read of this table.
     */
    public LogExclusaoFechamentoPeriodo() {
    }

    /**
     * The id stays null here, so a new instance equals only itself until it is persisted.
     */
    public LogExclusaoFechamentoPeriodo(Date dataExclusao, String descricaoAberturas, String motivo, Usuario usuario) {
        this.dataExclusao = dataExclusao;
        this.descricaoAberturas = descricaoAberturas;
        this.motivo = motivo;
        this.usuario = usuario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the instance has no stored row, so it is unequal to everything except
        // itself.
        if (!(other instanceof LogExclusaoFechamentoPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogExclusaoFechamentoPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Because the hash follows the id, it changes at insert time.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
