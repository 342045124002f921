/*
 * Persists one link row that ties a FechamentoPeriodo to a RemessaFolhaCnab, each held as a
 * many-to-one foreign key in remessa_folha_fechamento_periodo. Identity comes only from the
 * database-generated key, and both equals and hashCode read that key.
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
@Table(name = "remessa_folha_fechamento_periodo")
public class RemessaFolhaFechamentoPeriodo implements Serializable {

    /**
     * The database identity column fills this on insert, so it stays null until the row is saved,
     * and equality below depends on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_remessa_folha_fechamento_periodo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_fechamento_periodo")
    private FechamentoPeriodo fechamentoPeriodo;

    @ManyToOne
    @JoinColumn(name = "id_remessa_folha_cnab")
    private RemessaFolhaCnab remessaFolhaCnab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FechamentoPeriodo getFechamentoPeriodo() {
        return fechamentoPeriodo;
    }

    public void setFechamentoPeriodo(FechamentoPeriodo fechamentoPeriodo) {
        this.fechamentoPeriodo = fechamentoPeriodo;
    }

    public void setRemessaFolhaCnab(RemessaFolhaCnab remessaFolhaCnab) {
        this.remessaFolhaCnab = remessaFolhaCnab;
    }

    /**
     * An unsaved instance (null id) equals only itself. Two saved instances are equal when their
     * ids match, and an instance of a subclass with the same id also counts as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemessaFolhaFechamentoPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RemessaFolhaFechamentoPeriodo) other).getIdentificador()).isEquals();
    }

    /**
     * With HashCodeBuilder's default seed 17 and multiplier 37, a null id gives 17 * 37 = 629 and
     * id 5 gives 629 + 5 = 634, so the value changes when the insert assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
