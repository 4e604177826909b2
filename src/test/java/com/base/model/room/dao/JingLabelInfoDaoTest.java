package com.base.model.room.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The label table keeps each label's scene list and selection colour, which the cable lookups read
 * back by scene and by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JingLabelInfoDaoTest {

    private MakeidDB db;
    private JingLabelInfoDao dao;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MakeidDB.class)
                .allowMainThreadQueries().build();
        dao = db.getJingLabelInfoDao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static JingLabelInfo label(String name, String sceneType, String color) {
        JingLabelInfo info = new JingLabelInfo();
        info.setTypeId("31");
        info.setLabelName(name);
        info.setWidth(25);
        info.setHeight(38);
        info.setLabelType(2);
        info.setSceneType(sceneType);
        info.setElementSelectColor(color);
        return info;
    }

    @Test
    public void onlyRowsWithASceneListAreCableCandidates() {
        dao.insertLabelInfo(label("F-Cable 25x38", "3,10", "#FF5722"));
        dao.insertLabelInfo(label("Plain 40x30", null, null));
        dao.insertLabelInfo(label("Shelf 40x30", "", null));

        List<JingLabelInfo> rows = dao.queryCableLabelInfo();

        assertEquals(1, rows.size());
        assertEquals("F-Cable 25x38", rows.get(0).getLabelName());
        assertEquals("3,10", rows.get(0).getSceneType());
        assertEquals("#FF5722", rows.get(0).getElementSelectColor());
        assertEquals(3, dao.queryLabelInfo("31").size());
    }

    @Test
    public void lookupByNameGivesTheNewestRowOrNull() {
        dao.insertLabelInfo(label("F-Cable 25x38", "10", "#111111"));
        dao.insertLabelInfo(label("F-Cable 25x38", "10", "#222222"));

        assertEquals("#222222", dao.queryLabelByName("F-Cable 25x38").getElementSelectColor());
        assertNull(dao.queryLabelByName("F-Cable"));
    }
}
